/*
 * Walks the sign-in screen through each way a member gets in: phone and password, Facebook, LINE,
 * the shop's own account form and a third-party web page. It also covers the failures and password
 * resets around those paths. Every test goes from the welcome screen to the main screen and opens
 * the login route, so LoginMainActivity is built from the intent the router started, and the shop
 * server's state decides each answer. Steps are read from the fragment in the content container
 * and dialogs from Robolectric's latest alert. A sign-in counts once the activity finishes with
 * RESULT_OK and the server has a session for the device's stored token.
 */
package com.torlanix.module.login

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.facebook.AccessToken
import com.facebook.login.LoginResult
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.module.login.fragments.LoginMainFragment
import com.torlanix.module.login.fragments.LoginThirdPartyFragment
import com.torlanix.module.login.fragments.LoginThirdPartyReadyWebFragment
import com.torlanix.module.login.password.LoginPasswordFragment
import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import com.torlanix.nineyirouter.RouterHelper
import facebook.FacebookLoginCallbackAdapter
import member.MemberProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import routes.RouteNames
import shopserver.ShopState
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class LoginMainActivityTest : ShopTest() {
    /**
     * The seeded member that 0912345678 signs in as; assertSignedIn compares its id and member
     * code with the session and the saved profile.
     */
    private val memberOne = ShopState.Member(1, "M0001", "Member One", 11, 1200)

    @Before
    fun forgetThirdPartySignIn() {
        // LoginManager is a shared instance, so before every test its token is emptied and the
        // pending flag dropped, keeping one test's third-party sign-in out of the next.
        login.LoginManager.instance().apply {
            accessToken = ""
            thirdPartyLoginPending = false
        }
    }

    /** Starts the app from its launcher, then opens the login route from the main screen. */
    private fun openLogin(countries: Boolean = true): LoginMainActivity {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        RouterHelper.build(RouteNames.routingLoginMainActivity).navigate(main, null)
        // The login activity is built from the intent the router started from the main screen, so
        // it gets whatever extras the route adds.
        val login = Robolectric.buildActivity(LoginMainActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Unless told not to, waits for the country code to read TW+886, the sign the country list
        // has loaded; the shop-account test passes false because its screen is the account form.
        if (countries) waitUntil("the countries") { login.findViewById<TextView>(R.id.id_tv_country_code)?.text == "TW+886" }
        return login
    }

    /**
     * The current step is whichever fragment sits in the activity's content container.
     */
    private fun LoginMainActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(android.R.id.content)

    private fun LoginMainActivity.type(id: Int, text: String) = findViewById<CustomInputTextLayout>(id).setText(text)

    private fun LoginMainActivity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Message of the most recent alert dialog, or null if none was shown; since each new alert
     * replaces the latest, waits compare exact text.
     */
    private fun dialogMessage(): String? =
        ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    /** Waits until the screen is done with a sign-in: closed with RESULT_OK, the member's session on the device. */
    private fun assertSignedIn(activity: LoginMainActivity, member: ShopState.Member) {
        // Finishing is awaited first, because the result code only counts once the activity
        // closes.
        waitUntil("the sign-in") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val profile = MemberProfile(ApplicationProvider.getApplicationContext())
        // The token saved on the device must map, on the server, to a session of this member.
        assertEquals(member.memberId, server.state.sessions[profile.token]?.memberId)
        // The member code in preferences is polled, since it may be written after the session
        // exists.
        waitUntil("the member's profile") { profile.preferences.getString("com.login.member.member.code", "") == member.memberCode }
    }

    /**
     * Submits a number on the first step and returns the password step that must follow it.
     */
    private fun LoginMainActivity.enterPhone(phone: String): LoginPasswordFragment {
        type(R.id.id_et_phone, phone)
        click(R.id.id_btn_login)
        waitUntil("the password step") { screen() is LoginPasswordFragment }
        return screen() as LoginPasswordFragment
    }

    @Test
    fun aMemberSignsInWithPhoneNumberAndPassword() {
        val login = openLogin()
        login.enterPhone("0912345678")
        // The password step echoes the number after the country prefix, as "+886 0912345678".
        assertEquals("+886 0912345678", login.findViewById<TextView>(R.id.login_password_phone).text)
        login.type(R.id.login_password_input, "secret123")
        login.click(R.id.login_password_login)
        assertSignedIn(login, memberOne)
    }

    @Test
    fun signingInFromARouteBehindTheSignInOpensThatRoute() {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The loyalty points route sits behind the sign-in, so the router starts the login
        // activity instead.
        RouterHelper.build(RouteNames.routingMemberLoyaltyPointFragment).navigate(main, null)
        val login = Robolectric.buildActivity(LoginMainActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil("the countries") { login.findViewById<TextView>(R.id.id_tv_country_code)?.text == "TW+886" }
        login.enterPhone("0912345678")
        login.type(R.id.login_password_input, "secret123")
        login.click(R.id.login_password_login)
        assertSignedIn(login, memberOne)
        // Once signed in, the route first asked for opens on the main screen, seen as the points
        // fragment in its content container.
        waitUntil("the points page") {
            main.supportFragmentManager.findFragmentById(android.R.id.content) is com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointFragment
        }
    }

    @Test
    fun anUnverifiedPhoneGoesBackToTheFirstStep() {
        val login = openLogin()
        login.enterPhone("0912345678")
        // The flag is cleared only after the password step opened, so the refusal comes on the
        // password submit rather than on the number check.
        server.state.login.accounts.first().phoneVerified = false
        login.type(R.id.login_password_input, "secret123")
        login.click(R.id.login_password_login)
        waitUntil("the unverified phone's message") { dialogMessage() == login.getString(R.string.login_password_unverified_phone) }
        // Confirming the dialog and idling the main looper lets the screen start a fresh
        // LoginMainActivity, the first step again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(LoginMainActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
    }

    @Test
    fun anEmptyOrUnknownPhoneNumberIsRefused() {
        val login = openLogin()
        // An empty number is refused without the server: the error is visible at once.
        login.click(R.id.id_btn_login)
        val error = login.findViewById<TextView>(R.id.text_phone_num_error)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("Please enter a valid phone number.", error.text)

        login.type(R.id.id_et_phone, "0987654321")
        login.click(R.id.id_btn_login)
        // A well-formed number the server doesn't know is refused by its answer, and the screen
        // stays on the first step.
        waitUntil("the shop's answer") { dialogMessage() == "This phone number is not a member yet." }
        assertTrue(login.screen() is LoginMainFragment)
    }

    @Test
    fun aWrongPasswordIsShownAndFiveLockTheAccount() {
        val login = openLogin()
        val password = login.enterPhone("0912345678")
        login.type(R.id.login_password_input, "wrong1")
        login.click(R.id.login_password_login)
        // The first wrong password shows its error on the input itself.
        waitUntil("the wrong password") { password.passwordInput.errorText == "The password is wrong." }
        // Attempts 2 to 5 resubmit the same wrong password, each awaited until the server has
        // counted it, so the failures arrive in order.
        for (attempt in 2..5) {
            login.click(R.id.login_password_login)
            waitUntil("attempt $attempt") { server.state.login.account("0912345678")!!.failedAttempts >= attempt }
        }
        // The fifth failure locks the account and says so in a dialog, while the screen stays
        // open.
        waitUntil("the lock") { dialogMessage() == "This account is locked. Please reset your password." }
        assertTrue(server.state.login.account("0912345678")!!.locked)
        assertTrue(!login.isFinishing)
    }

    @Test
    fun aForgottenPasswordIsResetAfterTheIdentityCheck() {
        val login = openLogin()
        login.enterPhone("0912345678")
        login.click(R.id.login_password_forget)
        waitUntil("the identity check") { login.supportFragmentManager.findFragmentByTag("ResetPasswordMultiFactorAuthPopup") != null }
        val popup = login.supportFragmentManager.findFragmentByTag("ResetPasswordMultiFactorAuthPopup") as ResetPasswordMultiFactorAuthPopup
        // With the default identity fields the birthday field is hidden.
        assertEquals(View.GONE, popup.binding.dateView.visibility)
        popup.binding.nameView.text = "Member One"
        popup.binding.emailView.text = "nobody@example.com"
        popup.binding.confirm.performClick()
        // A name and email that don't match leave the password as it was.
        waitUntil("the refusal") { dialogMessage() == "The details do not match our records." }
        assertEquals("secret123", server.state.login.account("0912345678")!!.password)

        login.click(R.id.login_password_forget)
        // A second tap must show a new popup, not the old one still in the manager, and it must be
        // added before its binding is used.
        waitUntil("the identity check again") { (login.supportFragmentManager.findFragmentByTag("ResetPasswordMultiFactorAuthPopup") as ResetPasswordMultiFactorAuthPopup?)?.let { it !== popup && it.isAdded } == true }
        val again = login.supportFragmentManager.findFragmentByTag("ResetPasswordMultiFactorAuthPopup") as ResetPasswordMultiFactorAuthPopup
        // The name is accepted in lower case, so the match ignores case; the email must be the
        // member's own.
        again.binding.nameView.text = "member one"
        again.binding.emailView.text = "one@example.com"
        again.binding.confirm.performClick()
        waitUntil("the reset") { dialogMessage() == "Your identity is confirmed. A new password was sent to your phone." }
        val account = server.state.login.account("0912345678")!!
        assertNotEquals("secret123", account.password)
        // The new password reaches the phone as an SMS that quotes it.
        assertEquals("Your new password is ${account.password}", server.state.login.sms["0912345678"])
    }

    @Test
    fun theIdentityChecksBirthdayIsPickedOnSpinners() {
        // Asking only for a birthday makes the date field the identity check's one input.
        server.state.login.mfaFields = listOf("Birthday")
        val login = openLogin()
        login.enterPhone("0912345678")
        login.click(R.id.login_password_forget)
        waitUntil("the identity check") { login.supportFragmentManager.findFragmentByTag("ResetPasswordMultiFactorAuthPopup") != null }
        val popup = login.supportFragmentManager.findFragmentByTag("ResetPasswordMultiFactorAuthPopup") as ResetPasswordMultiFactorAuthPopup
        popup.binding.dateView.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The picker is shown as a DialogFragment tagged DatePickerFragment; its dialog is cast to
        // reach the picker and the buttons.
        val picker = (login.supportFragmentManager.findFragmentByTag("DatePickerFragment") as androidx.fragment.app.DialogFragment).dialog as com.tsongkha.spinnerdatepicker.b
        // Months count from zero here, so month 4 shows as 05 in 1990-05-07 below.
        picker.picker.updateDate(1990, 4, 7)
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("1990-05-07", popup.binding.dateView.text.toString())
        popup.binding.confirm.performClick()
        waitUntil("the reset") { dialogMessage() == "Your identity is confirmed. A new password was sent to your phone." }
    }

    @Test
    fun withoutAnIdentityCheckTheNewPasswordComesBySms() {
        // With no identity fields the popup is skipped and a plain confirmation asks instead.
        server.state.login.mfaFields = emptyList()
        val login = openLogin()
        login.enterPhone("0912345678")
        login.click(R.id.login_password_forget)
        waitUntil("the confirmation") { dialogMessage() == "Send a new password to your phone by SMS?" }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the SMS") { dialogMessage() == "We sent a new password by text message to +886 0912345678." }
        // Only the start of the message is checked, not the whole generated password.
        assertTrue(server.state.login.sms["0912345678"]!!.startsWith("Your new password is reset"))
    }

    @Test
    fun aFacebookMemberSignsInWithFacebook() {
        // Maps the Facebook token the test will hand over to the seeded member's number.
        server.state.login.facebookMembers["fb-token"] = "0912345678"
        val login = openLogin()
        // The Facebook button becomes visible only after loading, so the test waits for it.
        waitUntil("the Facebook button") { login.findViewById<View>(R.id.id_btn_fb_login).visibility == View.VISIBLE }
        login.click(R.id.id_btn_fb_login)
        // Facebook's own screen answers through the SDK's callback, as here.
        val token = AccessToken("fb-token", "facebook-app", "fb-user", listOf("public_profile"), null, null, null, null, null, null)
        // The SDK's current token is set before the callback, so the SDK and the result carry the
        // same token.
        AccessToken.setCurrentAccessToken(token)
        val helper = (login.screen() as LoginMainFragment).fbComponent.loginHelper
        // The adapter wraps the fragment's own login helper, so success flows through the path the
        // Facebook screen's answer would take.
        FacebookLoginCallbackAdapter(helper).onSuccess(LoginResult(token, null, setOf("public_profile"), emptySet()))
        assertSignedIn(login, memberOne)
    }

    /** LINE's own screen answers the LINE button with an activity result carrying its access token. */
    private fun LoginMainActivity.signInWithLine(token: String) {
        waitUntil("the LINE button") { findViewById<View>(R.id.id_btn_line_login).visibility == View.VISIBLE }
        // After the click the test answers as LINE would, calling the fragment's onActivityResult
        // with RESULT_OK and the token under accessToken.
        click(R.id.id_btn_line_login)
        (screen() as LoginMainFragment).onActivityResult(8193, Activity.RESULT_OK, Intent().putExtra("accessToken", token))
    }

    @Test
    fun aLineMemberSignsInWithLine() {
        // Maps the LINE token to the existing member's number, so it signs in without registering.
        server.state.login.lineMembers["line-token"] = "0912345678"
        val login = openLogin()
        login.signInWithLine("line-token")
        assertSignedIn(login, memberOne)
    }

    @Test
    fun aNewLineAccountRegistersWithItsPhoneNumber() {
        val login = openLogin()
        // An unmapped token leads to registration instead of a sign-in.
        login.signInWithLine("new-line-token")
        waitUntil("the registration") { login.screen() is SocialSignInRegisterFragment }
        waitUntil("its countries") { login.findViewById<TextView>(R.id.id_tv_country_code)?.text == "TW+886" }

        // A number already a member's is refused; a new one is registered and signed in.
        login.type(R.id.id_et_phone, "123")
        login.click(R.id.login_social_next)
        // 123 fails the format check and shows its error under the field.
        waitUntil("the format check") { login.findViewById<TextView>(R.id.login_social_phone_error).text == "The phone number is not valid." }
        login.type(R.id.id_et_phone, "0922333444")
        login.click(R.id.login_social_next)
        // A valid new number first asks for confirmation.
        waitUntil("the confirmation") { dialogMessage() == "Create your account with 0922333444?" }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("the new member") { server.state.login.account("0922333444") != null }
        // Registration creates the account and signs it in, and the LINE token is then linked to
        // the new number.
        assertSignedIn(login, server.state.login.account("0922333444")!!.member)
        assertEquals("0922333444", server.state.login.lineMembers["new-line-token"])
    }

    @Test
    fun aNumberAlreadyAMembersEndsTheRegistrationAndForgetsTheLinkToOpen() {
        val login = openLogin()
        login.signInWithLine("new-line-token")
        waitUntil("the registration") { login.screen() is SocialSignInRegisterFragment }
        waitUntil("its countries") { login.findViewById<TextView>(R.id.id_tv_country_code)?.text == "TW+886" }
        // Saves a link as a page to open after sign-in, to check that it is dropped when
        // registration can't finish.
        val redirect = holders.ClickableViewHolder(login)
        redirect.saveLink("https://shop.example/coupon/1")

        login.type(R.id.id_et_phone, "0912345678")
        login.click(R.id.login_social_next)
        // Finds the newest showing alert with exactly this message, since several dialogs may be
        // open and the latest isn't always the one wanted.
        fun alert(message: String) = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .lastOrNull { it.isShowing && shadowOf(it).message?.toString() == message }
        waitUntil("the confirmation") { alert("Create your account with 0912345678?") != null }
        alert("Create your account with 0912345678?")!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val bound = "This phone number already belongs to another member."
        waitUntil("the bound number's notice") { alert(bound) != null }
        val notice = alert(bound)!!
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the notice must both clear the saved link and close the notice.
        waitUntil("the link forgotten, the notice closed") { redirect.link == null && !notice.isShowing }
    }

    @Test
    fun theShopsOwnAccountSignsInWithItsAccountForm() {
        // With account sign-in on, the login route opens the account form instead of the phone
        // step.
        server.state.login.shopAccountSignIn = true
        val login = openLogin(countries = false)
        val form = login.screen() as LoginThirdPartyFragment
        form.accountInput.setText("shopuser")
        form.passwordInput.setText("wrong")
        form.loginButton.performClick()
        waitUntil("the refusal") { dialogMessage() == "The account or password is wrong." }
        form.passwordInput.setText("shoppass")
        form.loginButton.performClick()
        assertSignedIn(login, memberOne)
    }

    @Test
    fun theThirdPartyAccountsPhoneStepWaitsBeforeSendingAgain() {
        // The token given to the phone step maps to the shop account shopuser.
        server.state.login.thirdPartyTokens["phone-token"] = "shopuser"
        val login = openLogin()
        // Opens the phone step directly by route, with the token as its arguments.
        RouterHelper.build(RouteNames.routingLoginThirdPartyPhoneVerifyFragment).withExtras(app.navigation.ThirdPartyPhoneVerifyArgs("phone-token")).navigate(login, null)
        waitUntil("the phone step") { login.screen() is com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment }
        login.type(R.id.login_thirdparty_phone, "123")
        login.click(R.id.login_thirdparty_phone_confirm)
        val confirm = login.findViewById<TextView>(R.id.login_thirdparty_phone_confirm)
        // The button is disabled at once on submit, before the server answers.
        assertEquals(false, confirm.isEnabled)
        waitUntil("the shop's answer") { dialogMessage() == "The phone number is not valid." }
        // After the refusal it counts down, its text starting "Send again in".
        assertTrue(confirm.text.startsWith("Send again in"))
        // Moving the main looper's clock on by 31 seconds runs out the countdown, which must
        // enable the button again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31))
        assertEquals(true, confirm.isEnabled)
    }

    @Test
    fun theThirdPartySignInPageHandsItsTokenBackToTheForm() {
        // The third-party sign-in page is served by the test server at this path.
        server.state.login.thirdPartyAuthUrl = "${server.baseUrl}thirdparty/signin"
        val login = openLogin()
        waitUntil("the third-party button") { login.findViewById<View>(R.id.id_btn_thirdparty_login).visibility == View.VISIBLE }
        login.click(R.id.id_btn_thirdparty_login)
        waitUntil("the sign-in page") { login.screen() is LoginThirdPartyReadyWebFragment }
        val page = login.screen() as LoginThirdPartyReadyWebFragment
        // The web fragment must load exactly the configured page URL.
        assertEquals("${server.baseUrl}thirdparty/signin", shadowOf(page.webView).lastLoadedUrl)

        // The page signs the account in and opens the app's link with its token.
        server.state.login.thirdPartyTokens["page-token"] = "shopuser"
        // The link uses the app's own scheme with the token as a query value; onPageLink must
        // return true for it, and the token then signs in the mapped account.
        assertTrue(page.onPageLink(Uri.parse("com.torlanix.thridpartyauth://signin?token=page-token")))
        assertSignedIn(login, memberOne)
    }
}
