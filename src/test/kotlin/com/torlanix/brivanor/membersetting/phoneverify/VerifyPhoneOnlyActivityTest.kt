/*
 * Runs the phone-only verification screens under Robolectric against the test server that ShopTest
 * exposes as server, then checks what those screens sent. mainScreen follows the welcome screen's
 * started intent into MainActivity. sendCode then routes to VerifyPhoneOnlyActivity, waits for the
 * country list, submits a number, and waits for the code page fragment. Afterwards the tests read
 * the SMS the server recorded and its map of verified phones, both keyed as shown.
 */
package com.torlanix.brivanor.membersetting.phoneverify

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.brivanor.phoneverify.PhoneVerifyView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.nineyirouter.RouterHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import routes.RouteNames
import testing.ShopTest

/** Verify phone only: the number gets a code, a wrong code is refused, the right one verifies it. */
@RunWith(RobolectricTestRunner::class)
class VerifyPhoneOnlyActivityTest : ShopTest() {

    /**
     * Searches depth-first and checks the view itself before its children, so an outer match wins.
     * It returns null when nothing in the tree matches; a non-group view that fails the type check
     * ends its branch.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    private fun mainScreen(): MainActivity {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        // The welcome screen starts MainActivity later, not during setup, so the next started
        // intent is polled until it appears. Reading the intent also takes it off the shadow's
        // queue.
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Opens verify phone only from main, and sends a code to 0912345678; the page that takes it. */
    private fun sendCode(main: MainActivity): Triple<VerifyPhoneOnlyActivity, PhoneVerifyView, VerifyPhoneCodeFragment> {
        // navigate only records a started intent on the main activity's shadow, so the next line
        // builds the activity from that intent by hand.
        RouterHelper.build(RouteNames.routingVerifyPhoneOnlyActivity).navigate(main, null)
        val activity = Robolectric.buildActivity(VerifyPhoneOnlyActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        var verifyView: PhoneVerifyView? = null
        // Typing the number before the country code reads "TW +886" would submit it without its
        // country. The final assertion, "+886 0912345678", shows that prefix is part of what gets
        // verified.
        waitUntil("the countries") {
            verifyView = find(activity.window.decorView, PhoneVerifyView::class.java)
            verifyView?.binding?.countryCode?.text?.toString() == "TW +886"
        }
        verifyView!!.binding.phoneNumber.setText("0912345678")
        verifyView!!.binding.verifyButton.performClick()
        var page: VerifyPhoneCodeFragment? = null
        // The code page is added as a fragment only after the server answers the send. A fragment
        // whose view is still null is not ready for findViewById.
        waitUntil("the code's page") {
            page = activity.supportFragmentManager.fragments.filterIsInstance<VerifyPhoneCodeFragment>().firstOrNull()
            page?.view != null
        }
        return Triple(activity, verifyView!!, page!!)
    }

    @Test
    fun aCodeIsSentAfterTheSignInScreenWasOpenedAndLeft() {
        signIn()
        val main = mainScreen()
        // The sign-in screen is built and destroyed before the code is sent, so the send must
        // still reach the server after that screen's lifecycle ends.
        Robolectric.buildActivity(LoginMainActivity::class.java).setup().destroy()
        sendCode(main)
        assertTrue(server.state.login.sms["0912345678"] != null)
    }

    @Test
    fun theCodeSentToThePhoneVerifiesItAndAWrongOneIsRefused() {
        val member = signIn()
        val (activity, verifyView, page) = sendCode(mainScreen())
        assertTrue(verifyView.phoneVerifyPass)
        // Pulls the first six-digit run out of the SMS text. Either !! fails the test if no SMS
        // was recorded or it holds no code.
        val code = Regex("\\d{6}").find(server.state.login.sms["0912345678"]!!)!!.value
        val input = page.requireView().findViewById<EditText>(R.id.verify_code_input)

        // Picks a wrong code that always differs from the real one: "111111" when the real code
        // happens to be "000000", and "000000" otherwise.
        input.setText(if (code == "000000") "111111" else "000000")
        page.requireView().findViewById<View>(R.id.verify_code_button).performClick()
        waitUntil("the refusal") { input.error != null }
        assertEquals("The verification code is wrong.", input.error.toString())
        // A refused code must leave no verified entry for this member.
        assertNull(server.state.phoneVerify.verified[member.memberId])

        input.setText(code)
        page.requireView().findViewById<View>(R.id.verify_code_button).performClick()
        // The activity is finishing before its toast is posted. Idling the main looper runs the
        // pending work, so the latest toast is the success message.
        waitUntil("the verification") { activity.isFinishing }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Your phone number is verified.", ShadowToast.getTextOfLatestToast())
        assertEquals("+886 0912345678", server.state.phoneVerify.verified[member.memberId])
    }
}
