/*
 * Tests the change-password screen for a signed-in member, opened by route from the main screen.
 * openChangePassword signs in, runs the welcome flow and navigates to the screen. It then waits
 * until the shop's password rules reach the screen, because the checks depend on them. change
 * fills both fields and presses confirm. Results are read from field errors, the latest alert
 * dialog and the fake server's stored account.
 */
package com.torlanix.brivanor

import android.app.AlertDialog
import android.content.Intent
import android.widget.TextView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.nineyirouter.RouterHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import routes.RouteNames
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class BrivaNorChangePasswordFragmentTest : ShopTest() {

    /** Starts the app signed in and opens the change password route from the main screen. */
    private fun openChangePassword(): BrivaNorChangePasswordFragment {
        signIn()
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        RouterHelper.build(RouteNames.routingBrivaNorChangePasswordFragment).navigate(main, null)
        // The route places the fragment in the activity's root content container rather than in
        // the main content frame.
        waitUntil("the change password screen") { main.supportFragmentManager.findFragmentById(android.R.id.content) is BrivaNorChangePasswordFragment }
        val screen = main.supportFragmentManager.findFragmentById(android.R.id.content) as BrivaNorChangePasswordFragment
        // The rule text comes from the shop. Waiting for its length range means the validation
        // below uses the shop's rules.
        waitUntil("the shop's rules") { screen.passwordLengthRule.text.endsWith("6 to 16 characters") }
        return screen
    }

    private fun BrivaNorChangePasswordFragment.change(current: String, new: String) {
        mEtOriginPasswd.setText(current)
        mEtNewPasswd.setText(new)
        requireView().findViewById<TextView>(R.id.brivanor_change_password_confirm).performClick()
    }

    /**
     * Returns null while no alert dialog has been shown, so it can be polled inside waitUntil.
     */
    private fun dialogMessage(): String? =
        ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it as AlertDialog).message?.toString() }

    @Test
    fun aMemberChangesThePassword() {
        val screen = openChangePassword()
        screen.change("secret123", "newpass123")
        waitUntil("the change") { dialogMessage() == "Your password was changed." }
        assertEquals("newpass123", server.state.login.account("0912345678")!!.password)
    }

    @Test
    fun aWrongCurrentPasswordOrOneAgainstTheRulesIsRefused() {
        val screen = openChangePassword()
        screen.change("secret123", "abc")
        // Three characters fall below the six-character minimum, and the screen reports this at
        // once with no wait.
        assertEquals("The new password is too short.", screen.mEtNewPasswd.errorText)

        screen.change("secret123", "lettersonly")
        // The password is long enough but letters only. This refusal arrives after a wait, unlike
        // the length check.
        waitUntil("the shop's rules") { screen.mEtNewPasswd.errorText == "The new password does not follow the rules." }

        screen.change("wrong", "newpass123")
        // With a valid new password, the wrong current one is refused and the stored password
        // stays unchanged.
        waitUntil("the current password") { screen.mEtOriginPasswd.errorText == "The current password is wrong." }
        assertEquals("secret123", server.state.login.account("0912345678")!!.password)
    }
}
