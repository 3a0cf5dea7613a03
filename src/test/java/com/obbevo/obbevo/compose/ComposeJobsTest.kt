/*
 * Drives the Compose screens end to end under Robolectric. Each test launches an activity, then
 * follows the intents the app starts by building each next activity itself, and taps Compose nodes
 * by their text while the Backend helper's server answers requests. loggedOut clears the screen
 * stack and the saved token before each test, and close tears down every activity still open,
 * newest first, after it. next and until tie the steps together: next waits for a started intent
 * and builds that activity, while until polls a condition and prints the whole semantics tree when
 * it times out. sms and phoneAccount read verification codes back from the server so the phone
 * flows can finish.
 */
package com.obbevo.obbevo.compose

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SearchView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.obbevo.graphql.queries.GetGlobalSettingsQuery
import com.obbevo.obbevo.Backend
import com.obbevo.obbevo.activities.ComposeActivity
import com.obbevo.obbevo.activities.HomeActivity_
import com.obbevo.obbevo.activities.NavigationID
import com.obbevo.obbevo.activities.WelcomeActivity
import com.obbevo.obbevo.activities.stack
import com.obbevo.obbevo.activities.start
import com.obbevo.obbevo.models.authentication.AuthenticationResponse
import com.obbevo.obbevo.models.user.Profile
import com.obbevo.obbevo.state.Account
import com.obbevo.obbevo.state.AppState
import com.obbevo.obbevo.state.Loaded
import com.obbevo.obbevo.state.PhoneNumber
import com.obbevo.obbevo.state.Result
import com.obbevo.obbevo.state.Right
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** The Compose sign-in, phone, sign-up and sponsor jobs, driven from the screens the user reaches. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the sign-up form does not fit the default 470 px
class ComposeJobsTest {
    companion object {
        // The stand-in's address is set before anything loads WebServices.
        @BeforeClass @JvmStatic fun backend() { Backend.URL }
    }

    @get:Rule val compose = createEmptyComposeRule()
    /**
     * launch appends each controller here, newest last. next and close walk this list to pause,
     * stop and destroy activities.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun loggedOut() {
        stack.clear()
        AuthenticationResponse.clearCurrentToken()
    }

    /**
     * Reversed order destroys the newest activity first. Ones that next already destroyed are
     * skipped.
     */
    @After fun close() = opened.asReversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }

    private fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().also { opened += it }.get()

    /** Builds the activity the app started last; the one before it is closed unless kept. */
    private fun next(keep: Boolean = false): Activity {
        // The application shadow is polled because any open activity may have started the intent.
        // Once the intent is caught, the previous controller is paused and stopped, and also
        // destroyed unless keep is set, so a kept screen can be resumed later. Class.forName then
        // loads the component named in the intent.
        var intent: Intent? = null
        until { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        opened.lastOrNull()?.let { if (keep) it.pause().stop() else if (!it.get().isDestroyed) it.pause().stop().destroy() }
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(intent!!.component!!.className) as Class<Activity>, intent)
    }

    /**
     * Waits for at least one matching node, so it also passes when the text appears more than
     * once.
     */
    private fun until(text: String) = until { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * On timeout it prints every root's full semantics tree, then rethrows, so the failure shows
     * what the screen held.
     */
    private fun until(condition: () -> Boolean) = try {
        Backend.waitFor(condition)
    } catch (e: AssertionError) {
        println(compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE)); throw e
    }

    /**
     * idleFor advances the main looper's clock by 600 ms by default and runs whatever falls due in
     * that time, such as delayed checks after typing.
     */
    private fun idle(ms: Long = 600) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The last SMS the stand-in issued to this number, once the request has reached it. */
    private fun sms(phone: String): JSONObject {
        var sms = ""
        // Polls the server's record for this number until the body holds a code field, then parses
        // that same body.
        Backend.waitFor { Backend.get("/stub/sms/$phone").also { sms = it }.contains("\"code\"") }
        return JSONObject(sms)
    }

    /** Signs in with a US phone number through AppState, as the phone screens do. */
    private fun phoneAccount(national: String): Account {
        // PhoneNumber is nullable here, and !! fails the test if the number does not parse.
        val number = PhoneNumber(national, "US")!!
        AppState.requestPhoneNumberVerification(number, "")
        var verified: Result<*>? = null
        AppState.verifyPhoneNumber(number, sms(national).getString("code"), false) { verified = it }
        Backend.waitFor { verified != null }
        // The result is unwrapped as a Success holding a Right holding the Account. Any other
        // shape fails with a ClassCastException.
        return ((verified as Result.Success<*>).value as Right<*, *>).value as Account
    }

    /**
     * Depth-first search that checks a view before its children and returns the first match.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    private fun search(activity: Activity, term: String) {
        (find(activity.window.decorView) { it is SearchView } as SearchView).setQuery(term, false)
        idle()
    }

    @Test
    fun welcomeLogin() {
        launch(HomeActivity_::class.java)
        assertEquals(false, (next() as ComposeActivity).supportActionBar!!.isShowing) // Welcome hides its bar
        compose.onNodeWithText("Login").performClick()
        val login = (next() as ComposeActivity).supportActionBar!!
        assertEquals(true to "Login", login.isShowing to login.title)
        compose.onNodeWithText("Username").performTextInput("alice")
        compose.onNodeWithText("Password").performTextInput("wrong")
        compose.onNodeWithText("Log In").performClick()
        // The login answer arrives asynchronously, so the error text is polled for.
        until("Incorrect username or password.")
        compose.onNodeWithText("Password").performTextReplacement("wonderland1")
        compose.onNodeWithText("Log In").performClick()
        assertEquals(HomeActivity_::class.java, next().javaClass)
        // A good login ends on the home activity holding the same token that Backend.login sets.
        assertEquals(Backend.TOKEN, AuthenticationResponse.getCurrentToken())
    }

    @Test
    fun loginWithVerificationAndNoReCaptchaClientSaysSo() {
        // Verification is on; hosted outside the stack, the screen has no reCAPTCHA client.
        val settings = ReflectionHelpers.getField<MutableState<Any?>>(AppState.globalSettings, "state\$delegate")
        // Reflection writes Loaded settings with verification on straight into the state behind
        // AppState.globalSettings. finally sets it back to null so other tests do not inherit it.
        settings.value = Loaded(GetGlobalSettingsQuery.GlobalSettings("GlobalSettings", false, true))
        try {
            // setContent on a bare ComponentActivity shows Login outside the app's screen stack.
            launch(ComponentActivity::class.java).setContent { Login {} }
            compose.onNodeWithText("Username").performTextInput("alice")
            compose.onNodeWithText("Password").performTextInput("wonderland1")
            compose.onNodeWithText("Log In").performClick()
            until("Verification is not available. Please try again.")
        } finally {
            settings.value = null
        }
    }

    @Test
    fun phoneLoginWithCountryPicker() {
        launch(HomeActivity_::class.java)
        next()
        compose.onNodeWithText("Login With Phone Number").performClick()
        next()
        compose.onAllNodesWithText("+1")[0].performClick() // [1] is the field's invisible icon copy
        // The phone screen is kept paused and stopped while the picker is open, so it can come
        // back after the choice.
        val picker = next(keep = true)
        until("Canada")
        search(picker, "Canada")
        compose.onNodeWithText("Canada").performClick()
        // The picker is destroyed and the kept phone screen is started and resumed before the
        // prefix is looked for again.
        opened.removeLast().pause().stop().destroy()
        opened.last().start().resume()
        until("+1")
        compose.onNodeWithText("Mobile Number").performTextInput("4165550190")
        compose.onNodeWithText("Send Code").assertIsEnabled().performClick()
        next()
        val code = sms("4165550190").getString("code")
        // Picks a code that differs from the real one, so the first attempt is rejected.
        compose.onNodeWithText("Verification Code").performTextInput(if (code == "111111") "222222" else "111111")
        compose.onNodeWithText("Verify Code").performClick()
        until("That code is not correct.")
        compose.onNodeWithText("Verification Code").performTextReplacement(code)
        compose.onNodeWithText("Verify Code").performClick()
        assertEquals(HomeActivity_::class.java, next().javaClass)
        assertEquals("carl", Profile.getCurrentProfile().username)
        // Phone login issues its own token, so it differs from Backend.TOKEN.
        assertNotEquals(Backend.TOKEN, AuthenticationResponse.getCurrentToken())
    }

    @Test
    fun startPhoneNumberEntryTakesTheCodeFromAnSms() {
        var account: Account? = null
        // startPhoneNumberEntry reports the verified Account through its callback; a plain
        // Activity hosts it.
        ComposeActivity.startPhoneNumberEntry(launch(Activity::class.java)) { account = it }
        next(keep = true)
        compose.onNodeWithText("Mobile Number").performTextInput("2025550162")
        compose.onNodeWithText("Send Code").performClick()
        next(keep = true)
        // Sends the SMS-retrieved broadcast with a success status and the given text, then runs
        // pending main-thread work without advancing the clock.
        val retrieved = { message: String -> app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message)); idle(0) }
        retrieved("<#> Your ObbeVo code is 012345")
        // A well-formed message with a made-up code still fills the code field, and exactly one
        // node shows it.
        assertEquals(1, compose.onAllNodes(hasText("012345")).fetchSemanticsNodes().size)
        // The real message then replaces that code, and Verify Code completes the sign-in.
        retrieved(sms("2025550162").getString("message"))
        compose.onNodeWithText("Verify Code").performClick()
        Backend.waitFor { account != null }
        assertEquals("beth", account!!.username)
    }

    @Test
    fun signUpAfterAnOrderThenSponsor() {
        // A new phone account (no username) has just ordered; Sam holds its number among his contacts.
        val account = phoneAccount("2025550178")
        // A fresh phone account has an empty username. It is saved as the current profile and
        // token so the sign-up screens act for it.
        assertEquals("", account.username)
        Profile(account).saveAsCurrentProfile()
        AuthenticationResponse.setCurrentToken(account.token)

        ComposeActivity.startPostOrderSuccessSignUp(launch(Activity::class.java))
        val postOrder = next(keep = true)
        compose.onNodeWithText("Sign up for ObbeVo").performClick()
        // The player is captured before the screen is left, so its playback thread can be checked
        // after the screen is gone.
        val video = (find(postOrder.window.decorView) { it is PlayerView } as PlayerView).player as ExoPlayer
        next()
        // Leaving the screen releases its video player, which ends its playback thread.
        video.playbackLooper.thread.join(5000)
        // join waits up to 5 s; a thread still alive after that fails the test.
        assertEquals(false, video.playbackLooper.thread.isAlive)
        compose.onNodeWithText("Email").performTextInput("nina@example.com")
        compose.onNodeWithText("Username").performTextInput("alice")
        // Idling lets the delayed username check go out before the test waits for its answer.
        idle()
        until("Username is unavailable.")
        compose.onNodeWithText("Username").performTextReplacement("nina_n")
        idle()
        until("Username is available.")
        compose.onNodeWithText("Password").performTextInput("secret12")
        compose.onNodeWithText("Create Account").performClick()
        next()
        // Sam is the one possible sponsor: the account is done.
        until("Go Home")
        compose.onNodeWithText("Go Home").performClick()
        assertEquals(HomeActivity_::class.java, next().javaClass)
        // The profile's username updates asynchronously after Go Home, so it is polled.
        Backend.waitFor { Profile.getCurrentProfile().username == "nina_n" }
    }

    @Test
    fun addSponsorFindsOneBySearch() {
        AuthenticationResponse.setCurrentToken(phoneAccount("2025550191").token)
        // start shows AddSponsor under a new NavigationID on a plain host activity.
        start(launch(Activity::class.java), NavigationID(), false) { AddSponsor() }
        next(keep = true)
        compose.onNodeWithText("I don’t know my sponsor’s postal address.").performClick()
        val find = next()
        search(find, "beth")
        until("Beth Brooks")
        compose.onNodeWithText("Beth Brooks").performClick()
        compose.onNodeWithText("Choose Beth").performClick()
        next()
        until("Go Home")
        // The account is fetched again and again until its sponsorID reads 3, the id of the person
        // chosen in the search.
        Backend.waitFor { AppState.account.fetch().let { (it as? Loaded)?.value?.sponsorID?.value == "3" } }
    }

    @Test
    fun screenDemoPushPresentBack() {
        ComposeActivity.startScreen(launch(Activity::class.java))
        next(keep = true)
        compose.onNodeWithText("Increment").performClick()
        compose.onNodeWithText("Push/Present").performClick()
        assertEquals("Screen 2", next().title)
        compose.onNodeWithText("1").assertExists()
        compose.onNodeWithText("Push/Present").performClick()
        val third = next()
        compose.onNodeWithText("Increment").performClick()
        compose.onNodeWithText("2").assertExists()
        // The isPush flags of the three stacked screens are false, false, true, in the order they
        // were opened.
        assertEquals(listOf(false, false, true), stack.map { it.isPush })
        compose.onNodeWithText("Back").performClick()
        assertEquals(true, third.isFinishing)
        // Back finishes the third screen and drops its stack entry, leaving ids 1 and 2.
        assertEquals(listOf(1, 2), stack.map { it.id.value })
    }

    @Test
    fun contactsListAndWelcomeActivity() {
        // A cache in testMoshi's format, written before the list first reads it.
        app.openFileOutput("moshi.json", 0).writer().use { out ->
            out.write(listOf("Sample" to "Person", "Ada" to "Lovelace").joinToString(",", "[", "]") { (first, last) ->
                """{"id":{"uuid":"${java.util.UUID.randomUUID()}"},"firstName":"$first","lastName":"$last"}"""
            })
        }
        ComposeActivity.startContactsList(launch(Activity::class.java))
        assertEquals("Contacts", next().title)
        until("Sample Person")
        // Nodes whose text holds a space are the full-name rows, and they come out in a different
        // order from the cache file.
        assertEquals(listOf("Ada Lovelace", "Sample Person"), compose.onAllNodes(hasText(" ", substring = true)).fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() })
        val welcome = launch(WelcomeActivity::class.java)
        // The welcome screen here is a classic View layout. Its Get Started button starts the home
        // activity.
        find(welcome.window.decorView) { it is Button && it.text == "Get Started" }!!.performClick()
        assertEquals(HomeActivity_::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
