/*
 * Drives a member's sign-in through the real screens and checks the forced password reset that
 * follows it. Before any screen starts, the test edits the first account in the test server's
 * state so that its password is known and a reset is required. It then goes from the welcome page
 * to the main screen, the login route, the phone step and the password step, building each
 * activity from the intent the one before it started. On the reset screen it enters a password
 * that is too short, then one the shop refuses, then a valid one. It checks that the stored
 * account changed and that the success dialog's OK finishes the login activity with RESULT_OK.
 */
package com.torlanix.module.login.forceresetpassword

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
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import routes.RouteNames
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class ForceResetPasswordFragmentTest : ShopTest() {
    @Test
    fun aMemberSignedInWithATextedPasswordSetsTheirOwnBeforeGoingOn() {
        // Editing the shared account before anything loads makes "reset1234" the right answer at
        // the password step, and makes the server ask for a reset instead of finishing the
        // sign-in.
        val account = server.state.login.accounts.first()
        account.password = "reset1234"
        account.mustResetPassword = true
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        // The welcome page starts the main screen by itself. The intent is kept in a variable
        // because nextStartedActivity removes it from Robolectric's queue, so a second read would
        // not return it.
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        RouterHelper.build(RouteNames.routingLoginMainActivity).navigate(main, null)
        val login = Robolectric.buildActivity(LoginMainActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The phone number is typed only after the country code shows "TW+886", so that the login
        // button acts on a loaded country list.
        waitUntil("the countries") { login.findViewById<TextView>(R.id.id_tv_country_code)?.text == "TW+886" }
        login.findViewById<CustomInputTextLayout>(R.id.id_et_phone).setText("0912345678")
        login.findViewById<View>(R.id.id_btn_login).performClick()
        waitUntil("the password step") { login.supportFragmentManager.findFragmentById(android.R.id.content) is LoginPasswordFragment }
        login.findViewById<CustomInputTextLayout>(R.id.login_password_input).setText("reset1234")
        login.findViewById<View>(R.id.login_password_login).performClick()

        // The wait checks the view model's number rules, not just the fragment's presence, so the
        // rules text read below has already been filled in.
        waitUntil("the forced reset and its rules") {
            (login.supportFragmentManager.findFragmentById(android.R.id.content) as? ForceResetPasswordFragment)?.viewModel?.passwordRegexNumbers?.value != null
        }
        assertFalse(login.isFinishing)
        assertEquals("6 to 16 characters\nLetters and digits", login.findViewById<TextView>(R.id.force_reset_password_rules).text.toString())
        val box = login.findViewById<CustomInputTextLayout>(R.id.force_reset_password_input)
        // "ab1" has three characters, fewer than the 6 the rules text allows, so the length
        // message is expected.
        box.setText("ab1")
        login.findViewById<View>(R.id.force_reset_password_confirm).performClick()
        waitUntil("the length error") { box.errorText?.toString() == "The new password is too short or too long." }
        // "abcdefgh" has eight characters, which is within 6 to 16, but contains no digit. It
        // passes the length check and is refused with the other message.
        box.setText("abcdefgh")
        login.findViewById<View>(R.id.force_reset_password_confirm).performClick()
        waitUntil("the shop's refusal") { box.errorText?.toString() == "The new password does not follow the rules." }

        box.setText("newpass12")
        login.findViewById<View>(R.id.force_reset_password_confirm).performClick()
        // done() is a local function rather than a value, so each check inside waitUntil scans the
        // shown dialogs again. It takes the last showing AlertDialog with the success message.
        fun done() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .lastOrNull { it.isShowing && shadowOf(it).message?.toString() == "Your password was changed." }
        waitUntil("the new password") { done() != null }
        // The server's own account record is checked here: the new password was stored and the
        // reset flag was cleared.
        assertEquals("newpass12", account.password)
        assertFalse(account.mustResetPassword)
        // The positive button is the step that ends the flow. Until it is pressed, the login
        // activity is not finishing.
        done()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the sign-in") { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }
}
