/*
 * Shows each screen of a shared navigation stack in its own ComposeActivity instance. The start
 * function appends a NavigationState holding the composable content and whether it is a push, then
 * launches a new ComposeActivity. That activity's onCreate binds itself to the last entry and
 * renders that entry's content. On finish, the activity removes its own entry and, for pushed
 * entries, plays the reverse slide. An entry must therefore be added before its activity is
 * created, so stack order follows activity order.
 */
package com.obbevo.obbevo.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaClient
import com.google.android.recaptcha.RecaptchaException
import com.obbevo.obbevo.R
import com.obbevo.obbevo.compose.ContactsList
import com.obbevo.obbevo.compose.OrderSuccess
import com.obbevo.obbevo.compose.PhoneNumberEntry
import com.obbevo.obbevo.compose.PostOrderSuccess
import com.obbevo.obbevo.compose.Screen
import com.obbevo.obbevo.compose.Welcome
import com.obbevo.obbevo.state.Account
import com.obbevo.obbevo.ui.ObbeVoTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Shared by every ComposeActivity and by Navigation, with the last entry as the top screen.
 * Entries are added only in start and removed in finish.
 */
internal val stack = mutableListOf<NavigationState>()

class ComposeActivity : AppCompatActivity() {
    // True from onPause until onResume; dispatchTouchEvent reads it.
    private var disabled = false

    // Owned by this activity and cancelled in onDestroy, which also stops a client fetch that is
    // still running.
    private val recaptchaScope = CoroutineScope(Dispatchers.IO)
    // Assigned from a background coroutine after onCreate; null before the fetch completes, or
    // after it failed.
    var recaptchaClient: RecaptchaClient? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated after the process was killed: the stack and its content are gone, so the
        // screen closes.
        if (stack.isEmpty()) {
            super.finish()
            return
        }
        initializeRecaptchaClient()
        // The content comes from the last entry, which start added just before launching this
        // activity.
        setContent { ObbeVoTheme { stack.last().content() } }
        // Binding the entry lets finish and Navigation find this instance later.
        stack.last().activity = this
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.Transparent.toArgb(), Color.Transparent.toArgb())
        )
    }

    override fun finish() {
        // Matching by identity rather than taking the last entry still works when this entry is
        // not on top, as when pushAndReplace finishes entries from the lowest one up.
        val i = stack.indexOfLast { it.activity === this }
        val state = stack.removeAt(i)
        super.finish()
        // Navigation clears isPush beforehand when no reverse slide should play.
        if (state.isPush) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    override fun onDestroy() {
        recaptchaScope.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        disabled = false
        super.onResume()
    }

    override fun onPause() {
        disabled = true
        super.onPause()
    }

    // Touches are swallowed while the activity is paused.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean = disabled || super.dispatchTouchEvent(ev)

    // The fetch runs on the IO dispatcher, and Navigation.recaptchaClient reads the result through
    // the top activity.
    private fun initializeRecaptchaClient() {
        recaptchaScope.launch {
            try {
                recaptchaClient = Recaptcha.fetchClient(application, siteKey = "YOUR_RECAPTCHA_SITE_KEY")
            } catch (e: RecaptchaException) {
                // The client stays null when fetching fails.
            }
        }
    }

    // Each opens its screen as a non-push entry, so it slides in with no custom animation.
    companion object {
        fun startWelcome(activity: Activity) {
            start(activity, NavigationID(), false) {
                Welcome()
            }
        }

        fun startScreen(activity: Activity) {
            // A fixed id, unlike the random default, lets Navigation.back(NavigationID(1)) find
            // this entry, because NavigationID compares by value.
            start(activity, NavigationID(1), false) {
                Screen(1, mutableStateOf(0))
            }
        }
        fun startPhoneNumberEntry(activity: Activity, onComplete: (Account) -> Unit) {
            start(activity, NavigationID(), false) {
                PhoneNumberEntry(false, onComplete)
            }
        }
        fun startContactsList(activity: Activity) {
            start(activity, NavigationID(), false) {
                ContactsList()
            }
        }
        fun startOrderSuccess(activity: Activity) {
            start(activity, NavigationID(), false) {
                OrderSuccess()
            }
        }

        fun startPostOrderSuccessSignUp(activity: Activity) {
            start(activity, NavigationID(), false) {
                PostOrderSuccess()
            }
        }
    }
}

// Opens the content in a new activity when hosted by an activity, otherwise renders it in place.
@Composable
fun NavigationRoot(id: NavigationID = NavigationID(), content: @Composable () -> Unit) {
    val context = LocalContext.current
    if (context is Activity) {
        // Started once, when first composed, not again on each recomposition.
        LaunchedEffect(Unit) { start(context, id, false, content) }
    } else {
        content()
    }
}

/**
 * The entry is added before startActivity so the new activity sees it as last. For example, with
 * stack [A], starting B gives [A, B], and the new activity renders B and binds to it.
 */
internal fun start(activity: Activity, id: NavigationID, isPush: Boolean, content: @Composable () -> Unit) {
    stack.add(NavigationState(id, isPush, content))
    activity.startActivity(Intent(activity, ComposeActivity::class.java))
    if (isPush) {
        // A forward slide for pushes, matched by the reverse slide in finish.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
