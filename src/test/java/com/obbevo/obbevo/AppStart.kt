/*
 * Robolectric test that boots the home activity, optionally logging in first. If the home activity
 * finishes after starting another activity, it follows that one hop, then prints the visible
 * screen as an indented tree. settle drives the main looper for a fixed time so pending work can
 * complete. The two show overloads walk classic views and Compose semantics nodes.
 */
package com.obbevo.obbevo

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.obbevo.obbevo.activities.HomeActivity_
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command (mvn -B test -Pstart): launches the app's launcher activity under
 * Robolectric against the backend stand-in and prints what the screen shows. With
 * -Dobbevo.login=true the seed user's token is stored first.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        println("Backend stand-in: " + Backend.URL)
        // Logging in must happen before the activity is built, so the first screen already sees
        // the stored token.
        if (System.getProperty("obbevo.login") == "true") Backend.login()
        var activity: Activity = Robolectric.buildActivity(HomeActivity_::class.java).setup().get()
        settle()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Only one hop is followed. If the second activity also finishes and starts another, the
        // second one is still what gets printed.
        if (activity.isFinishing && next != null) {
            // The started intent is passed along, so the new activity gets the same extras.
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            settle()
        }
        println("== " + activity.javaClass.simpleName + ": " + activity.title)
        show(activity.window.decorView, "")
    }

    private fun settle() {
        // Runs for a fixed three seconds, idling the main looper about every 50 ms so that
        // callbacks posted by late replies get run.
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun show(view: View, indent: String) {
        // An invisible view hides its whole subtree, children included.
        if (view.visibility != View.VISIBLE) return
        // Compose content is read from its semantics tree, because its text is not held in
        // TextViews.
        when (view) {
            is ViewRootForTest -> show(view.semanticsOwner.unmergedRootSemanticsNode, indent)
            is TextView -> if (view.text.isNotEmpty()) println(indent + view.text)
            // Tiles are images: a list shows its count of rows.
            is RecyclerView -> println(indent + "list: " + (view.adapter?.itemCount ?: 0) + " items")
            is ViewPager -> view.adapter?.let { a -> println(indent + "tabs: " + (0 until a.count).joinToString(" | ") { a.getPageTitle(it).toString() }) }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), "$indent  ")
    }

    private fun show(node: SemanticsNode, indent: String) {
        // Editable text is printed in brackets so that field contents stand apart from labels.
        node.config.getOrNull(SemanticsProperties.Text)?.let { println(indent + it.joinToString(" ")) }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { println("$indent[$it]") }
        node.children.forEach { show(it, "$indent  ") }
    }
}
