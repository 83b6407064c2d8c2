/*
 * Covers the verification-code step shown when a member's phone isn't verified yet.
 * openChecksumPage marks the seeded account unverified and goes from the welcome screen through
 * the main screen into the login route. It then submits the number, accepts the notice and waits
 * for both the LoginChecksumFragment in the content container and the server's SMS. The code is
 * read back from the server's recorded text message or its stored checksums, as a member would
 * read it from the phone. A correct code returns the login to the password step, where the usual
 * password sign-in completes.
 */
package com.torlanix.module.login.checksum

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.password.LoginPasswordFragment
import com.torlanix.nineyirouter.RouterHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import routes.RouteNames
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class LoginChecksumFragmentTest : ShopTest() {
    /** The app starts, the main screen opens the sign-in, a member whose phone isn't verified enters the number. */
    private fun openChecksumPage(): LoginMainActivity {
        // Set before the app starts, so the first number check already sees the phone as
        // unverified.
        server.state.login.accounts.first().phoneVerified = false
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        RouterHelper.build(RouteNames.routingLoginMainActivity).navigate(main, null)
        val login = Robolectric.buildActivity(LoginMainActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil("the countries") { login.findViewById<TextView>(R.id.id_tv_country_code)?.text == "TW+886" }
        login.findViewById<CustomInputTextLayout>(R.id.id_et_phone).setText("0912345678")
        login.findViewById<View>(R.id.id_btn_login).performClick()
        // The notice offers to send a code; confirming it opens the code page and sends the SMS.
        alert("Your phone number isn't verified yet. We'll send you a code to verify it.").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both are awaited so that tests can read the code from the SMS as soon as this returns.
        waitUntil("the code page and its text message") { page(login) != null && server.state.login.sms["0912345678"] != null }
        return login
    }

    /**
     * null while any other step sits in the content container.
     */
    private fun page(login: LoginMainActivity) = login.supportFragmentManager.findFragmentById(android.R.id.content) as? LoginChecksumFragment

    private fun alert(text: String): AlertDialog {
        // An alert matches on its message or its title, because the call dialog puts the asked
        // text in its title and a warning in its message.
        fun shown() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .lastOrNull { it.isShowing && (shadowOf(it).message?.toString() == text || shadowOf(it).title?.toString() == text) }
        // The text also serves as the wait's label.
        waitUntil(text) { shown() != null }
        return shown()!!
    }

    private fun LoginMainActivity.enterCode(code: String) {
        findViewById<CustomInputTextLayout>(R.id.login_checksum_input).setText(code)
        findViewById<View>(R.id.login_checksum_verify).performClick()
    }

    @Test
    fun anUnverifiedPhoneIsVerifiedByTheTextedCodeThenSignsIn() {
        val login = openChecksumPage()
        assertEquals("Enter the code we sent by text message to +886 0912345678.", login.findViewById<TextView>(R.id.login_checksum_phone).text)
        val input = login.findViewById<CustomInputTextLayout>(R.id.login_checksum_input)
        // An empty code is refused on the spot, with the error on the input.
        login.enterCode("")
        assertEquals("Please enter the verification code.", input.errorText?.toString())
        // A wrong code needs the server's answer, hence the wait.
        login.enterCode("000000")
        waitUntil("the wrong code") { input.errorText?.toString() == "The verification code is wrong." }

        // The SMS ends with the code after its last space; a message ending " 123456" yields
        // 123456.
        login.enterCode(server.state.login.sms["0912345678"]!!.substringAfterLast(' '))
        waitUntil("the password step") { login.supportFragmentManager.findFragmentById(android.R.id.content) is LoginPasswordFragment }
        // Passing the code marks the phone verified on the server.
        assertTrue(server.state.login.account("0912345678")!!.phoneVerified)
        login.findViewById<CustomInputTextLayout>(R.id.login_password_input).setText("secret123")
        login.findViewById<View>(R.id.login_password_login).performClick()
        waitUntil("the sign-in") { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }

    @Test
    fun theCodeCanComeByAPhoneCall() {
        val login = openChecksumPage()
        // Partial input is typed first, to show that asking for a call clears it.
        login.findViewById<CustomInputTextLayout>(R.id.login_checksum_input).setText("12")
        login.findViewById<View>(R.id.login_checksum_dial).performClick()
        val dialog = alert("We will call +886 0912345678 and read out your code.")
        // The title asks about the call and the message warns about calls abroad.
        assertEquals("Calls to numbers abroad may take a minute to arrive.", shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the shop's call") { server.state.login.calls.contains("0912345678") }
        // The input is emptied once the call is placed.
        assertEquals("", login.findViewById<CustomInputTextLayout>(R.id.login_checksum_input).text)
        // A spoken code is in no SMS, so it is read from the server's checksums for this number.
        login.enterCode(server.state.login.checksums["0912345678"]!!)
        waitUntil("the password step") { login.supportFragmentManager.findFragmentById(android.R.id.content) is LoginPasswordFragment }
    }
}
