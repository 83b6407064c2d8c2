/*
 * Walks the wallet's passcode, card, stored value, pay code and SMS flows against the server
 * state. A Compose rule is attached so the wallet's Compose pages can be queried by tag and text.
 * openWallet is the entry point: it starts the main screen from the welcome screen, launches the
 * requested page, builds the wallet from the for-result intent, and keeps main and started for
 * cases that rebuild the wallet or feed its result back. Server state such as the passcode, cards,
 * failing paths and code lifetime is set before openWallet, and the account's fields then confirm
 * what the wallet sent.
 */
package wallet

import android.app.AlertDialog
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ApplicationProvider
import app.wallet.ui.StringResIds
import androidx.fragment.app.DialogFragment
import com.payments91app.sdk.wallet.ConfirmDialog
import com.payments91app.sdk.wallet.WalletActivity
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.base.config.MemberPrefs
import member.MemberProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import shopserver.CardState
import shopserver.WalletState
import java.math.BigDecimal
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class WalletTest : ShopTest() {
    /**
     * An empty rule launches no activity of its own. It reads whatever Compose content the
     * activities built by hand are showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Set by openWallet. started keeps the for-result request, so a case can rebuild the wallet
     * from the same intent or hand its result back to main.
     */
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
            // Pops the next for-result start on each poll. Non-wallet starts are dropped, and a
            // wallet request already found is kept by the ?: fallback.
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

    /** Waits for the Compose node of this tag (a page's list comes from the wallet server). */
    private fun waitForTag(tag: String) = waitUntil("the node $tag") { compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() }

    /**
     * On timeout, rethrows with what the page shows, whether the activity is finishing, the values
     * of its result extras and the last six server requests. The original error is kept as the
     * cause.
     */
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
            // The type is set only when biometrics are offered; otherwise the shadow's type is
            // left as it was.
            if (offered) setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
    }

    private fun account(): WalletState.Account = server.state.wallet.account(1)

    /**
     * The uuid is built from the last four digits, so "4111111111111111" gets "card-1111". The
     * card joins the server account before the wallet opens.
     */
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
        // The account has no passcode yet, so the first page is for setting one.
        wallet.waitForTitle("Set a wallet passcode")
        wallet.type("passcode.new", "246810")
        wallet.type("passcode.confirm", "246811")
        wallet.tap("passcode.save")
        // A mismatched confirmation is caught on the page, before anything is saved.
        assertEquals("The passcodes differ", wallet.text("passcode.error"))
        wallet.type("passcode.confirm", "246810")
        wallet.tap("passcode.save")
        wallet.waitForTitle("Payment methods")
        // The saved passcode reaches the server account.
        assertEquals("246810", account().passcode)
        // With no cards, the payment methods page shows its empty state text.
        compose.onNodeWithText(wallet.getString(StringResIds.credit_card_manage_empty)).assertExists()
    }

    @Test
    fun anExpiredSessionClosesTheWalletAndAsksToLogInAgain() {
        account().passcode = "123456"
        val welcome = openWallet()
        // The multipass token the wallet was opened with is no longer valid.
        welcome.finish()
        // The first wallet is finished and the tokens are cleared, so the rebuilt wallet's login
        // is refused.
        server.state.wallet.multipassTokens.clear()
        // A second wallet built from the same started intent, whose token the server no longer
        // knows.
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, started.intent).setup().get()
        waitUntil("the wallet to close") { wallet.isFinishing }
        val result = shadowOf(wallet)
        // The refused token closes the wallet with the result type DuplicatedLogin.
        assertEquals("DuplicatedLogin", result.resultIntent.getStringExtra(WalletActivity.RESULT_TYPE))
        // Hands the wallet's result to the main screen as its for-result answer. Idling the looper
        // lets the main screen act on it.
        shadowOf(main).receiveResult(started.intent, result.resultCode, result.resultIntent)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The main screen starts the login screen and clears the stored member token.
        assertEquals("com.torlanix.module.login.LoginMainActivity", shadowOf(main).nextStartedActivity?.component?.className)
        assertEquals("", MemberProfile(main).token)
    }

    @Test
    fun aCardIsAddedOnlyWithAValidNumber() {
        account().passcode = "123456"
        val wallet = openWallet()
        wallet.unlock()
        wallet.waitForTitle("Payment methods")
        compose.onNodeWithText(wallet.getString(StringResIds.add_credit_card_entry)).performClick()
        // A number ending in 2 is refused on the page, and no card reaches the server.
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
        // The account's only card becomes the one to pay with.
        assertTrue(card.default)
        waitForTag("card.${card.uuid}")
        // The card's node shows the brand text and the last four digits, matched as a substring of
        // the masked number.
        compose.onNodeWithTag("card.${card.uuid}").assert(hasAnyDescendant(hasText("VISA")) and hasAnyDescendant(hasText("1111", substring = true)))
    }

    @Test
    fun anExpiredCardIsDeletedWithThePasscodeAndAnotherIsSetToPayWith() {
        account().passcode = "123456"
        val expired = card("4000000000000002", "01/20", default = false)
        val first = card("4111111111111111", "12/39", default = true)
        val second = card("5555555555554444", "11/38", default = false)
        // Even when opened on WalletPage.Coupon2, the passcode and then the payment methods page
        // come first.
        val wallet = openWallet(WalletPage.Coupon2)
        wallet.unlock()
        wallet.waitForTitle("Payment methods")
        waitForTag("card.${expired.uuid}")
        // An expired card cannot be made the one to pay with.
        compose.onNodeWithTag("card.default.${expired.uuid}").assertIsNotEnabled()

        // The list is lazy, so it is scrolled to the node before the node can be clicked.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasTestTag("card.default.${second.uuid}"))
        compose.onNodeWithTag("card.default.${second.uuid}").performClick()
        // Choosing the second card sets it as default on the server, and the first loses the flag.
        waitUntil("the card to pay with") { second.default }
        assertFalse(first.default)

        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasTestTag("card.${expired.uuid}"))
        // The delete control is matched by its click action and by having a sibling that contains
        // the card's node.
        compose.onNode(hasClickAction() and hasContentDescription("") and hasAnySibling(hasAnyDescendant(hasTestTag("card.${expired.uuid}")))).performClick()
        waitUntil("the confirmation") { wallet.supportFragmentManager.findFragmentByTag(ConfirmDialog.TAG) != null }
        ((wallet.supportFragmentManager.findFragmentByTag(ConfirmDialog.TAG) as DialogFragment).dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        wallet.unlock()
        waitUntil("the card's deletion") { account().cards.none { it.uuid == expired.uuid } }
        wallet.waitForTitle("Payment methods")
        waitForTag("card.${first.uuid}")
        compose.onNodeWithTag("card.${expired.uuid}").assertDoesNotExist()
    }

    /** Waits for the wallet home's text of the selected stored value card. */
    private fun waitForSelectedCard(text: String) = waitUntil("the selected card $text") {
        // Matches both the tag and the exact text, so the wait ends only when the selected card's
        // name and balance read as expected.
        compose.onAllNodes(hasTestTag("stored.selected") and hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun theWalletHomeShowsTheMembersStoredValueCardsAndOpensOnesBalance() {
        account().passcode = "123456"
        // A store card with a stored value, bound beside the member's online card (NT$500).
        server.state.cards.cardsOf(server.state.sessions.values.first()) += CardState.Card("2000000009", 2, BigDecimal(10), BigDecimal(300))
        val wallet = openWallet()
        wallet.unlock()
        wallet.waitForTitle("Payment methods")
        waitForTag("stored.card.M0001")
        waitForSelectedCard("Online member card NT$500")
        // A tap selects the other card, a tap on the selected one opens its stored value.
        val storeCard = compose.onNode(hasClickAction() and hasAnyAncestor(hasTestTag("stored.card.2000000009")))
        // Invokes the node's OnClick semantics action directly rather than simulating a touch.
        storeCard.performSemanticsAction(SemanticsActions.OnClick)
        waitForSelectedCard("Store member card NT$300")
        // A swipe to the right selects the card before, one to the left the card after.
        compose.onNodeWithTag("stored.card.2000000009").performTouchInput { swipeRight() }
        waitForSelectedCard("Online member card NT$500")
        compose.onNodeWithTag("stored.card.M0001").performTouchInput { swipeLeft() }
        waitForSelectedCard("Store member card NT$300")
        // A tap on the already selected store card opens its stored value page. The balance loads
        // after the title, hence the separate wait.
        storeCard.performSemanticsAction(SemanticsActions.OnClick)
        wallet.waitForTitle("Stored value")
        waitUntil("the card's balance") { wallet.text("stored.balance") == "NT$300" }
    }

    @Test
    fun aRefusedCallShowsTheMessageOfItsBody() {
        account().passcode = "123456"
        // The stored value cards' call fails with a body of a message and no code.
        server.state.failing += "/wallet/stored-value"
        val wallet = openWallet()
        wallet.unlock()
        wallet.waitForTitle("Payment methods")
        // The page shows the message taken from the refused call's body.
        waitUntil("the refusal's message") { wallet.text("wallet.message") == "failed: /wallet/stored-value" }
    }

    @Test
    fun aHomeOptionOpensWhatItNames() {
        account().passcode = "123456"
        card("4111111111111111", "12/39", default = true)
        val wallet = openWallet()
        wallet.unlock()
        wallet.waitForTitle("Payment methods")
        // The pay offline entry asks for the passcode again before showing the pay code page.
        compose.onNodeWithText(wallet.getString(StringResIds.pay_offline_entry_title)).performClick()
        wallet.unlock()
        wallet.waitForTitle("Pay in store")
        waitUntil("a pay code") { wallet.text("pay.code").length == 18 }
    }

    /** Opens the wallet on its pay code (after the passcode), for a card whose codes last a second. */
    private fun openPayCode(): WalletActivity {
        account().passcode = "123456"
        card("4111111111111111", "12/39", default = true)
        // Codes last one second, so the wallet must renew a code shortly after the first one
        // shows.
        server.state.wallet.payCodeLifetimeMs = 1_000
        // Opened on WalletPage.MemberCards, the wallet reaches the pay code page once the passcode
        // is entered.
        val wallet = openWallet(WalletPage.MemberCards)
        wallet.unlock()
        wallet.waitForTitle("Pay in store")
        waitUntil("a pay code") { wallet.text("pay.code").length == 18 }
        return wallet
    }

    @Test
    fun theOfflinePayCodeIsRenewedWhenItExpiresAndShowsTheTransaction() {
        val wallet = openPayCode()
        val first = wallet.text("pay.code")
        // Waits up to 20 seconds for the label to change, which means the wallet renewed the
        // expired code by itself.
        waitUntil("a new pay code", 20_000) { wallet.text("pay.code") != first }

        // The cashier scans the code on screen.
        assertTrue(server.state.wallet.pay(wallet.text("pay.code"), 250))
        wallet.waitForTitle("Payment successful")
        assertEquals("Paid NT$250", wallet.text("pay.result"))
        wallet.tap("pay.done")
        // pay.done sets the PayResultSuccess result type for the main screen.
        assertEquals("PayResultSuccess", shadowOf(wallet).resultIntent.getStringExtra(WalletActivity.RESULT_TYPE))
    }

    @Test
    fun aPayCodeRefreshedByHandAsksForThePasscodeFirst() {
        account().passcode = "123456"
        card("4111111111111111", "12/39", default = true)
        val wallet = openWallet(WalletPage.MemberCards)
        wallet.unlock()
        wallet.waitForTitle("Pay in store")
        waitUntil("a pay code") { wallet.text("pay.code").length == 18 }
        val first = wallet.text("pay.code")
        // A refresh by hand asks for the passcode again before a new code is fetched.
        wallet.tap("pay.refresh")
        wallet.unlock()
        wallet.waitForTitle("Pay in store")
        // The chain is null-safe because the pay code label can be absent while the passcode page
        // shows.
        waitUntil("a new pay code") { wallet.view<TextView>("pay.code")?.text?.length == 18 && wallet.text("pay.code") != first }
    }

    @Test
    fun aPayCodeTheWalletServerRefusesShowsTheErrorDialog() {
        val wallet = openPayCode()

        // The card is deleted elsewhere: the expired code's renewal is refused.
        account().cards.clear()
        val desc = wallet.getString(StringResIds.dialog_desc_method_error)
        // With no card left, the renewal after the one-second lifetime is refused and the method
        // error dialog appears.
        waitUntil("the error dialog", 20_000) { ShadowDialog.getShownDialogs().any { it is AlertDialog && shadowOf(it).message == desc } }
        // The refused renewal leaves no code on screen.
        assertEquals("", wallet.text("pay.code"))
    }

    @Test
    fun aWrongPasscodeIsCountedAndAForgottenOneIsResetWithAnSmsCode() {
        account().passcode = "123456"
        // The device offers no biometrics here.
        biometrics(false)
        val wallet = openWallet()
        wallet.unlock("111111")
        // One wrong try is counted on the server, and the page shows the tries remaining, four
        // after the first wrong try.
        waitUntil("the wrong passcode's message") { wallet.text("passcode.error") == "Wrong passcode, 4 tries left" }
        assertEquals(1, account().wrongPasscodes)
        // Without biometrics offered, the switch is hidden.
        assertEquals(View.GONE, wallet.view<View>("biometrics").visibility)

        wallet.tap("passcode.forgot")
        wallet.waitForTitle("Verify your phone")
        wallet.tap("otp.send")
        // The code is read from the server's sent list, standing for the SMS the member receives.
        waitUntil("the SMS code") { server.state.wallet.sentCodes.isNotEmpty() }
        wallet.type("otp.input", server.state.wallet.sentCodes.last())
        wallet.tap("otp.verify")
        wallet.waitForTitle("Set a wallet passcode")
        // A four-digit passcode is refused, since passcodes are six digits.
        wallet.type("passcode.new", "6543")
        wallet.type("passcode.confirm", "6543")
        wallet.tap("passcode.save")
        waitUntil("the invalid passcode's message") { wallet.text("passcode.error") == "The passcode is six digits" }
        wallet.type("passcode.new", "654321")
        wallet.type("passcode.confirm", "654322")
        wallet.tap("passcode.save")
        waitUntil("the confirmation's message") { wallet.text("passcode.error") == "The passcodes differ" }
        // Neither refusal changed the account's passcode.
        assertEquals("123456", account().passcode)
        wallet.type("passcode.confirm", "654321")
        wallet.tap("passcode.save")
        wallet.waitForTitle("Payment methods")
        assertEquals("654321", account().passcode)
        // Saving the new passcode also resets the count of wrong tries to zero.
        assertEquals(0, account().wrongPasscodes)
    }

    @Test
    fun aLockedPasscodeIsResetWithALimitedNumberOfSmsCodes() {
        account().passcode = "123456"
        // Starting at the limit locks the passcode, so even the correct one is refused.
        account().wrongPasscodes = server.state.wallet.maxWrongPasscodes
        val wallet = openWallet()
        wallet.unlock()
        waitUntil("the locked passcode's message") { wallet.text("passcode.error").startsWith("Too many wrong passcodes") }
        wallet.tap("passcode.forgot")
        // The forgot flow for a locked wallet carries its own title.
        wallet.waitForTitle("Verify your phone to unlock the wallet")
        // Each send within maxForgetCodes adds exactly one code. Waiting on the count after each
        // send keeps the sends from overlapping.
        repeat(server.state.wallet.maxForgetCodes) { sent ->
            wallet.tap("otp.send")
            waitUntil("SMS code ${sent + 1}") { server.state.wallet.sentCodes.size == sent + 1 }
        }
        // One send past the limit shows the temporary restriction dialog and sends nothing,
        // leaving the count at the limit.
        wallet.tap("otp.send")
        val desc = wallet.getString(StringResIds.dialog_temp_restricted_desc)
        waitUntil("the too many codes dialog") { ShadowDialog.getShownDialogs().any { it is AlertDialog && shadowOf(it).message == desc } }
        assertEquals(server.state.wallet.maxForgetCodes, server.state.wallet.sentCodes.size)
    }

    @Test
    fun theBiometricsSwitchShowsWhereTheDeviceOffersThem() {
        account().passcode = "123456"
        biometrics(true)
        val wallet = openWallet()
        wallet.waitForTitle("Enter your wallet passcode")
        // With biometrics offered, the switch shows on the passcode page.
        assertEquals(View.VISIBLE, wallet.view<View>("biometrics").visibility)
    }

    @Test
    fun aNewLoginIsVerifiedWithAnSmsCode() {
        account().passcode = "123456"
        // With new logins verified, the wallet asks for an SMS code before the passcode page.
        server.state.wallet.verifyNewLogins = true
        val wallet = openWallet()
        wallet.waitForTitle("Verify your phone")
        wallet.tap("otp.send")
        // The page's own answer to the send, not only the server's code: a later answer would overwrite the wrong code's message.
        waitUntil("the sent code's message") { wallet.text("otp.status") == "A code was sent to your phone" }
        // Types a code sure to differ from the one sent: "000000", or "999999" when "000000"
        // happens to be the sent code.
        wallet.type("otp.input", "000000".takeUnless { it == server.state.wallet.sentCodes.last() } ?: "999999")
        wallet.tap("otp.verify")
        waitUntil("the wrong code's message") { wallet.text("otp.status") == "The code is incorrect" }
        wallet.type("otp.input", server.state.wallet.sentCodes.last())
        wallet.tap("otp.verify")
        // After verification, the usual passcode page follows.
        wallet.unlock()
        wallet.waitForTitle("Payment methods")
        // The server marks the account verified.
        assertTrue(account().verified)
    }
}
