/*
 * Gives screens navigation controls that act on the top of the shared stack through the last
 * entry's bound activity. When the stack is empty or that activity is not yet bound, the getters
 * return defaults, and push, present, pushAndReplace and a plain back do nothing. New entries are
 * added through start. The other calls finish activities, and each finished activity removes its
 * own entry in ComposeActivity.finish. Before finishing, isPush is cleared wherever a whole
 * presentation closes, which suppresses the reverse slide.
 */
package com.obbevo.obbevo.activities

import android.content.Intent
import androidx.compose.runtime.Composable
import com.google.android.recaptcha.RecaptchaClient

object Navigation {
    private fun getActivity(): ComposeActivity? = stack.lastOrNull()?.activity

    val recaptchaClient: RecaptchaClient?
        get() {
            return getActivity()?.recaptchaClient
        }

    val title: CharSequence
        get() {
            return getActivity()?.title ?: ""
        }
    fun setTitle(value: CharSequence) {
        getActivity()?.title = value
    }

    var isHidden: Boolean
        get() {
            // Reads as hidden only when an action bar exists and is not showing. With no activity
            // or no bar, it reads as false.
            return !(getActivity()?.supportActionBar?.isShowing ?: true)
        }
        set(value) {
            if (value) {
                getActivity()?.supportActionBar?.hide()
            } else {
                getActivity()?.supportActionBar?.show()
            }
        }

    fun push(id: NavigationID = NavigationID(), content: @Composable () -> Unit) {
        getActivity()?.let { start(it, id, true, content) }
    }

    fun pushAndReplace(id: NavigationID = NavigationID(), content: @Composable () -> Unit) {
        getActivity()?.let { activity ->
            val count = stack.size
            // This finds the last presented entry and finishes it together with everything above
            // it. For example, with flags [F, F, T, T], i is 1 and takeLast(3) finishes entries 1
            // to 3.
            val i = stack.indexOfLast { it.isPush.not() }
            stack.takeLast(count - i).forEach {
                it.isPush = false
                it.activity?.finish()
            }
            start(activity, id, true, content)
            // The new entry slides in as a push but then counts as a presentation, becoming the
            // base for a later dismiss or pushAndReplace.
            stack.last().isPush = false
        }
    }

    fun present(id: NavigationID = NavigationID(), content: @Composable () -> Unit) {
        getActivity()?.let { start(it, id, false, content) }
    }

    fun back(to: NavigationID? = null) {
        // Finds the latest entry whose id equals the target.
        val nav = to?.let { id -> stack.lastOrNull { it.id == id } }
        if (nav != null) {
            // Takes the entries above nav, top first, while nav itself stays open.
            val all = stack.takeLastWhile { it != nav }.asReversed()
            if (all.any { it.isPush.not() }) {
                all.forEach { it.isPush = false }
            }
            all.forEach { it.activity?.finish() }
        } else {
            getActivity()?.finish()
        }
    }

    fun dismiss() {
        // Takes the most recent presented entry and finishes it with everything above it, top
        // first. For example, with flags [F, T, F, T], the entry at index 2 is chosen and
        // takeLast(2) is finished.
        val nav = stack.lastOrNull { it.isPush.not() } ?: return
        val all = stack.takeLast(stack.size - stack.indexOfLast { it === nav }).asReversed()
        all.forEach { it.activity?.finish() }
    }

    fun goHome() {
        // The first entry's activity serves as the launch context. The flags clear the existing
        // task before home starts.
        stack.firstOrNull()?.activity?.let { activity ->
            HomeActivity_.intent(activity).flags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).start()
        }
    }
}
