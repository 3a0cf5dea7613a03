/*
 * Checks the screen stack that Navigation, start and NavigationRoot keep, using Robolectric. Each
 * navigation call is run, and the activity it asks to start is built from the started intent. The
 * shared stack is then compared as pairs of id and push flag. The stack is global, so it is
 * cleared before every test. Most tests open a presented root "a" through screens and stack
 * further screens on it, then check which of the built activities end up finishing.
 */
package com.obbevo.obbevo.compose

import com.obbevo.obbevo.Backend
import android.app.Activity
import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import com.obbevo.obbevo.R
import com.obbevo.obbevo.activities.ComposeActivity
import com.obbevo.obbevo.activities.Navigation
import com.obbevo.obbevo.activities.NavigationID
import com.obbevo.obbevo.activities.NavigationRoot
import com.obbevo.obbevo.activities.stack
import com.obbevo.obbevo.activities.start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The stack of Compose screens: push, present, pushAndReplace, back, dismiss, NavigationRoot and a restored screen. */
@RunWith(RobolectricTestRunner::class)
class NavigationRulesTest {
    companion object {
        // The stand-in's address is set before anything loads WebServices, for the classes run after.
        @BeforeClass @JvmStatic fun backend() { Backend.URL }
    }

    /**
     * The stack outlives each test in the process, so entries left by an earlier test would shift
     * every ids() comparison.
     */
    @Before fun clearStack() = stack.clear()

    /**
     * Runs one navigation call and builds the ComposeActivity it asked for, taken through setup to
     * the resumed state.
     */
    private fun open(navigate: () -> Unit): ComposeActivity {
        navigate()
        // Taking the next started intent also removes it from the queue, so each open picks up
        // only the start made by its own navigate.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
    }

    /** Opens a presented root "a", then each id pushed (p) or presented. */
    private fun screens(vararg steps: Pair<String, Boolean>): List<ComposeActivity> =
        listOf(open { start(Robolectric.buildActivity(Activity::class.java).setup().get(), NavigationID("a"), false) {} }) +
            steps.map { (id, push) -> open { if (push) Navigation.push(NavigationID(id)) {} else Navigation.present(NavigationID(id)) {} } }

    /**
     * The root opened by screens shows here as "a" to false, because start is passed false for it.
     */
    private fun ids() = stack.map { it.id.value to it.isPush }

    @Test
    fun backFinishesTheScreensAboveItsTarget() {
        // Builds the presented root a with b and c pushed over it; the root is left unnamed
        // because it must stay open.
        val (_, b, c) = screens("b" to true, "c" to true)
        // With no target, back closes only the top screen, c.
        Navigation.back()
        assertEquals(true, c.isFinishing)
        assertEquals(R.anim.slide_in_left, shadowOf(c).pendingTransitionEnterAnimationResourceId) // a push slides back
        assertEquals(listOf("a" to false, "b" to true), ids())

        // d is presented over b and e is pushed over d, so the stack now reads a, b, d, e.
        val d = open { Navigation.present(NavigationID("d")) {} }
        val e = open { Navigation.push(NavigationID("e")) {} }
        // Back to b closes d and e but not b itself, as the flags false, true, true for b, d, e
        // show.
        Navigation.back(NavigationID("b"))
        assertEquals(listOf(false, true, true), listOf(b, d, e).map { it.isFinishing })
        // A presented screen among them turns the slide off for all.
        assertNotEquals(R.anim.slide_in_left, shadowOf(e).pendingTransitionEnterAnimationResourceId)
        assertEquals(listOf("a" to false, "b" to true), ids())
    }

    @Test
    fun pushAndReplaceReplacesFromTheLastPresented() {
        // The stack is a, b presented, c pushed, so b is the last presented screen.
        val (_, b, c) = screens("b" to false, "c" to true)
        // d replaces b and everything above it, and it takes b's place as a presented entry rather
        // than a push.
        open { Navigation.pushAndReplace(NavigationID("d")) {} }
        assertEquals(listOf(true, true), listOf(b.isFinishing, c.isFinishing))
        assertEquals(listOf("a" to false, "d" to false), ids())
    }

    @Test
    fun dismissClosesTheLastPresentedWithThePushesAboveIt() {
        // The stack is a, b pushed, c presented, d pushed; dismiss takes c as the last presented
        // screen and closes it with d, which sits above it.
        val screens = screens("b" to true, "c" to false, "d" to true)
        Navigation.dismiss()
        assertEquals(listOf(false, false, true, true), screens.map { it.isFinishing })
        assertEquals(listOf("a" to false, "b" to true), ids())
    }

    @Test
    fun navigationRootOpensItsScreenOnceAndARestoredScreenWithoutItsStackCloses() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val count = mutableStateOf(0)
        // count is read inside the composition, so changing it later recomposes the
        // NavigationRoot, and the test can check that a second composition adds nothing.
        host.setContent { val shown = count.value; NavigationRoot(NavigationID("r")) { Text("$shown") } }
        // Idling the main looper lets the first composition and the start it triggers settle
        // before the state changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        count.value = 1 // recomposes the root
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf("r" to false), ids())

        // After the process was killed, the system recreates a screen from its saved state alone.
        stack.clear()
        // Building with an empty Bundle makes the activity see saved state; with the stack cleared
        // it has no entry, and it finishes at once.
        val restored = Robolectric.buildActivity(ComposeActivity::class.java).setup(Bundle()).get()
        assertEquals(true, restored.isFinishing)
    }
}
