package wallet

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.payments91app.sdk.wallet.WalletActivity
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.base.config.MemberPrefs
import member.MemberProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowBiometricManager
import shopserver.WalletState
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class WalletTest : ShopTest() {
    private lateinit var main: MainActivity
    private lateinit var started: ShadowActivity.IntentForResult

    @Before
    fun walletOn() {
        // The shop's wallet switch, as the VIP member display settings leave it on the device.
        MemberPrefs(ApplicationProvider.getApplicationContext()).isWalletEnabled = true
        server.state.popups.walletEnabled = true
        signIn()
    }

    /** Starts the app signed in and opens the wallet on page through the main screen's launcher. */
    private fun openWallet(page: WalletPage = WalletPage.Home): WalletActivity {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        WalletLauncher.WalletNavigator.launchFromDefault(main.walletLauncher(), page)
        var request: ShadowActivity.IntentForResult? = null
        // The main screen starts other screens for a result too: the wallet's is the one for WalletActivity.
        waitUntil("the wallet screen") {
            request = shadowOf(main).nextStartedActivityForResult?.takeIf { it.intent.component?.className == WalletActivity::class.java.name } ?: request
            request != null
        }
        started = request!!
        return Robolectric.buildActivity(WalletActivity::class.java, started.intent).setup().get()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View?> WalletActivity.view(tag: String): T = window.decorView.findViewWithTag<View>(tag) as T

    private fun WalletActivity.text(tag: String): String = view<TextView>(tag).text.toString()

    private fun WalletActivity.type(tag: String, text: String) = view<EditText>(tag).setText(text)

    private fun WalletActivity.tap(tag: String) = view<Button>(tag).performClick()

    private fun WalletActivity.waitForTitle(title: String) = try {
        waitUntil("the wallet's page $title", 30_000) { text("wallet.title") == title }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; it shows ${text("wallet.title")}: ${text("wallet.message")} (finishing $isFinishing, ${shadowOf(this).resultIntent?.extras?.keySet()?.map { shadowOf(this).resultIntent.extras?.get(it) }}); ${server.state.requests.takeLast(6)}", e)
    }

    /** Whether the device offers strong biometrics (Robolectric's device does unless told otherwise). */
    private fun biometrics(offered: Boolean) {
        val manager = ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(BiometricManager::class.java)
        Shadow.extract<ShadowBiometricManager>(manager).apply {
            setCanAuthenticate(offered)
            if (offered) setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
    }

    private fun account(): WalletState.Account = server.state.wallet.account(1)

    private fun card(number: String, expiry: String, default: Boolean) =
        WalletState.Card("card-${number.takeLast(4)}", number, "visa", expiry, default).also { account().cards += it }

    /** Enters the member's passcode on the passcode page. */
    private fun WalletActivity.unlock(passcode: String = "123456") {
        waitForTitle("Enter your wallet passcode")
        type("passcode.input", passcode)
        tap("passcode.submit")
    }

    @Test
    fun theWalletLogsTheMemberInAndAsksForANewPasscode() {
        val wallet = openWallet()
        wallet.waitForTitle("Set a wallet passcode")
        wallet.type("passcode.new", "246810")
        wallet.type("passcode.confirm", "246811")
        wallet.tap("passcode.save")
        assertEquals("The passcodes differ", wallet.text("passcode.error"))
        wallet.type("passcode.confirm", "246810")
        wallet.tap("passcode.save")
        wallet.waitForTitle("Payment methods")
        assertEquals("246810", account().passcode)
        waitUntil("the empty card list") { wallet.view<View?>("cards.empty") != null }
    }

    @Test
    fun anExpiredSessionClosesTheWalletAndAsksToLogInAgain() {
        account().passcode = "123456"
        val welcome = openWallet()
        // The multipass token the wallet was opened with is no longer valid.
        welcome.finish()
        server.state.wallet.multipassTokens.clear()
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, started.intent).setup().get()
        waitUntil("the wallet to close") { wallet.isFinishing }
        val result = shadowOf(wallet)
        assertEquals("DuplicatedLogin", result.resultIntent.getStringExtra(WalletActivity.RESULT_TYPE))
        shadowOf(main).receiveResult(started.intent, result.resultCode, result.resultIntent)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("com.torlanix.module.login.LoginMainActivity", shadowOf(main).nextStartedActivity?.component?.className)
        assertEquals("", MemberProfile(main).token)
    }

    @Test
    fun aCardIsAddedOnlyWithAValidNumber() {
        account().passcode = "123456"
        val wallet = openWallet()
        wallet.unlock()
        wallet.waitForTitle("Payment methods")
        wallet.tap("cards.add")
        wallet.type("add.number", "4111 1111 1111 1112")
        wallet.type("add.expiry", "12/39")
        wallet.type("add.cvc", "123")
        wallet.tap("add.save")
        assertEquals("The card number is invalid", wallet.text("add.error"))
        assertTrue(account().cards.isEmpty())

        wallet.type("add.number", "4111 1111 1111 1111")
        wallet.tap("add.save")
        wallet.waitForTitle("Payment methods")
        val card = account().cards.single()
        assertTrue(card.default)
        waitUntil("the card's row") { wallet.view<View?>("card.${card.uuid}") != null }
        assertTrue(wallet.view<View>("card.${card.uuid}").let { (it as android.view.ViewGroup).getChildAt(0) as TextView }.text.startsWith("VISA •••• 1111  12/39"))
    }

    @Test
    fun anExpiredCardIsDeletedWithThePasscodeAndAnotherIsSetToPayWith() {
        account().passcode = "123456"
        val expired = card("4000000000000002", "01/20", default = false)
        val first = card("4111111111111111", "12/39", default = true)
        val second = card("5555555555554444", "11/38", default = false)
        val wallet = openWallet(WalletPage.Coupon2)
        wallet.unlock()
        wallet.waitForTitle("Payment methods")
        waitUntil("the cards") { wallet.view<View?>("card.${expired.uuid}") != null }
        assertNull("an expired card can't pay", wallet.view<View?>("card.default.${expired.uuid}"))

        wallet.tap("card.default.${second.uuid}")
        waitUntil("the card to pay with") { second.default }
        assertFalse(first.default)

        wallet.tap("card.delete.${expired.uuid}")
        wallet.unlock()
        waitUntil("the card's deletion") { account().cards.none { it.uuid == expired.uuid } }
        waitUntil("the list without it") { wallet.view<View?>("card.${expired.uuid}") == null && wallet.view<View?>("card.${first.uuid}") != null }
    }

    @Test
    fun theOfflinePayCodeIsRenewedWhenItExpiresAndShowsTheTransaction() {
        account().passcode = "123456"
        card("4111111111111111", "12/39", default = true)
        server.state.wallet.payCodeLifetimeMs = 1_000
        val wallet = openWallet(WalletPage.MemberCards)
        wallet.unlock()
        wallet.waitForTitle("Pay in store")
        waitUntil("a pay code") { wallet.text("pay.code").length == 18 }
        val first = wallet.text("pay.code")
        waitUntil("a new pay code", 20_000) { wallet.text("pay.code") != first }

        // The cashier scans the code on screen.
        assertTrue(server.state.wallet.pay(wallet.text("pay.code"), 250))
        wallet.waitForTitle("Payment successful")
        assertEquals("Paid NT$250", wallet.text("pay.result"))
        wallet.tap("pay.done")
        assertEquals("PayResultSuccess", shadowOf(wallet).resultIntent.getStringExtra(WalletActivity.RESULT_TYPE))
    }

    @Test
    fun theCardSwitchSheetChangesTheCardToPayWith() {
        account().passcode = "123456"
        card("4111111111111111", "12/39", default = true)
        val other = card("5555555555554444", "11/38", default = false)
        val expired = card("4000000000000002", "01/20", default = false)
        val wallet = openWallet(WalletPage.MemberCards)
        wallet.unlock()
        wallet.waitForTitle("Pay in store")
        waitUntil("a pay code") { wallet.text("pay.code").length == 18 }
        assertEquals("VISA •••• 1111", wallet.text("pay.card"))

        wallet.tap("pay.switch")
        val sheet = wallet.cardSwitchSheet!!.window!!.decorView
        assertFalse(sheet.findViewWithTag<RadioButton>("sheet.${expired.uuid}").isEnabled)
        sheet.findViewWithTag<RadioButton>("sheet.${other.uuid}").performClick()
        sheet.findViewWithTag<Button>("sheet.confirm").performClick()
        waitUntil("the other card's pay code") { wallet.text("pay.card") == "VISA •••• 4444" && server.state.wallet.payCodes[wallet.text("pay.code")]?.cardUuid == other.uuid }
    }

    @Test
    fun aWrongPasscodeIsCountedAndAForgottenOneIsResetWithAnSmsCode() {
        account().passcode = "123456"
        // The device offers no biometrics here.
        biometrics(false)
        val wallet = openWallet()
        wallet.unlock("111111")
        waitUntil("the wrong passcode's message") { wallet.text("passcode.error") == "Wrong passcode, 4 tries left" }
        assertEquals(1, account().wrongPasscodes)
        assertEquals(View.GONE, wallet.view<View>("biometrics").visibility)

        wallet.tap("passcode.forgot")
        wallet.waitForTitle("Verify your phone")
        wallet.tap("otp.send")
        waitUntil("the SMS code") { server.state.wallet.sentCodes.isNotEmpty() }
        wallet.type("otp.input", server.state.wallet.sentCodes.last())
        wallet.tap("otp.verify")
        wallet.waitForTitle("Set a wallet passcode")
        wallet.type("passcode.new", "654321")
        wallet.type("passcode.confirm", "654321")
        wallet.tap("passcode.save")
        wallet.waitForTitle("Payment methods")
        assertEquals("654321", account().passcode)
        assertEquals(0, account().wrongPasscodes)
    }

    @Test
    fun theBiometricsSwitchShowsWhereTheDeviceOffersThem() {
        account().passcode = "123456"
        biometrics(true)
        val wallet = openWallet()
        wallet.waitForTitle("Enter your wallet passcode")
        assertEquals(View.VISIBLE, wallet.view<View>("biometrics").visibility)
    }

    @Test
    fun aNewLoginIsVerifiedWithAnSmsCode() {
        account().passcode = "123456"
        server.state.wallet.verifyNewLogins = true
        val wallet = openWallet()
        wallet.waitForTitle("Verify your phone")
        wallet.tap("otp.send")
        waitUntil("the SMS code") { server.state.wallet.sentCodes.isNotEmpty() }
        wallet.type("otp.input", "000000".takeUnless { it == server.state.wallet.sentCodes.last() } ?: "999999")
        wallet.tap("otp.verify")
        waitUntil("the wrong code's message") { wallet.text("otp.status") == "The code is incorrect" }
        wallet.type("otp.input", server.state.wallet.sentCodes.last())
        wallet.tap("otp.verify")
        wallet.unlock()
        wallet.waitForTitle("Payment methods")
        assertTrue(account().verified)
    }
}
