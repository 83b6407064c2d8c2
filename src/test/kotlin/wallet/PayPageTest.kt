/*
 * Robolectric tests of the wallet's pay page against the ShopServer's wallet state. walletOn turns
 * the wallet on, signs member 1 in and sets a passcode. Each test then adds cards and payments on
 * the server. openPayLink launches the welcome screen, then the main screen, then the
 * WalletActivity the main screen requests for a result, and enters the passcode. The tests tap and
 * read views by their tags, wait for texts and alerts, and check both the page and the server's
 * payments and transactions.
 */
package wallet

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.wallet.ui.StringResIds
import com.payments91app.sdk.wallet.WalletActivity
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.base.config.MemberPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import shopserver.WalletState
import testing.ShopTest

/** The wallet's pay page, opened on a checkout's pay link. */
@RunWith(RobolectricTestRunner::class)
class PayPageTest : ShopTest() {
    @Before
    fun walletOn() {
        // The wallet is turned on both in the device's member preferences and in the server's
        // popups.
        MemberPrefs(ApplicationProvider.getApplicationContext()).isWalletEnabled = true
        server.state.popups.walletEnabled = true
        // Signs in member 1, whose wallet account the tests use.
        signIn()
        // The passcode that every unlock below types.
        account().passcode = "123456"
    }

    /**
     * Member 1's account, because signIn's default member has id 1.
     */
    private fun account(): WalletState.Account = server.state.wallet.account(1)

    /**
     * The uuid is "card-" plus the last four digits, for example "card-1111"; the last argument is
     * true only for the account's first card.
     */
    private fun card(number: String) = WalletState.Card("card-${number.takeLast(4)}", number, "visa", "12/39", account().cards.isEmpty()).also { account().cards += it }

    /** Starts the app signed in and opens the wallet on the pay link of a payment of amount, past the passcode. */
    private fun openPayPage(amount: Int): WalletActivity {
        // newPayment returns the code that the link carries.
        val wallet = openPayLink("https://shop.test/pay?code=${server.state.wallet.newPayment(amount)}")
        // "NT$$amount" is "NT$" followed by the amount, so 300 shows as "NT$300".
        waitUntil("the payment") { wallet.text("pay.amount") == "NT$$amount" }
        return wallet
    }

    private fun openPayLink(url: String): WalletActivity {
        // The app starts at the welcome screen, and the main screen is built from the intent the
        // welcome screen starts.
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The main screen's wallet launcher opens the wallet on the pay link.
        WalletLauncher.WalletNavigator.launchFromDefault(main.walletLauncher(), WalletPage.PayWithUrl(url))
        var request: ShadowActivity.IntentForResult? = null
        waitUntil("the wallet screen") {
            // A polled request that is not for the wallet is dropped, and a wallet request once
            // found is kept, because each read takes it off the queue.
            request = shadowOf(main).nextStartedActivityForResult?.takeIf { it.intent.component?.className == WalletActivity::class.java.name } ?: request
            request != null
        }
        // Built from the requested intent, so the wallet receives the link.
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, request!!.intent).setup().get()
        // The wallet asks for the passcode before it shows the pay page.
        wallet.unlock()
        wallet.waitForTitle("Pay")
        return wallet
    }

    /**
     * Finds views by tag; a missing tag gives null, and reading its text then throws a
     * NullPointerException.
     */
    private fun View.text(tag: String): String = findViewWithTag<TextView>(tag).text.toString()

    private fun WalletActivity.text(tag: String): String = window.decorView.text(tag)

    private fun WalletActivity.tap(tag: String) = window.decorView.findViewWithTag<Button>(tag).performClick()

    /**
     * Waits up to the default 10 seconds for the title to read exactly this.
     */
    private fun WalletActivity.waitForTitle(title: String) = waitUntil("the wallet's page $title") { text("wallet.title") == title }

    private fun WalletActivity.unlock() {
        waitForTitle("Enter your wallet passcode")
        window.decorView.findViewWithTag<EditText>("passcode.input").setText("123456")
        // Types the passcode that walletOn set.
        tap("passcode.submit")
    }

    private fun View.addCard(number: String) {
        // The expiry and CVC are fixed; only the number differs between cards.
        findViewWithTag<EditText>("add.number").setText(number)
        findViewWithTag<EditText>("add.expiry").setText("12/39")
        findViewWithTag<EditText>("add.cvc").setText("123")
        findViewWithTag<Button>("add.save").performClick()
    }

    /** The shown dialog of this message. */
    private fun dialog(message: String): AlertDialog? =
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && shadowOf(it).message == message }

    @Test
    fun thePayPagePaysTheCheckoutWithTheCreditCardPicked() {
        card("4111111111111111")
        val wallet = openPayPage(300)
        // With no payment type picked, the confirm button is off.
        assertFalse(wallet.window.decorView.findViewWithTag<Button>("pay.confirm").isEnabled)

        wallet.tap("pay.type.card")
        // The card shows as its brand in capitals and its last four digits.
        waitUntil("the card to pay with") { wallet.text("pay.card") == "VISA •••• 1111" }
        wallet.tap("pay.confirm")
        // Paying asks for the passcode again.
        wallet.unlock()
        waitUntil("the transaction's popup") { dialog("Paid NT$300") != null }
        // single() fails unless exactly one transaction was made.
        val transaction = server.state.wallet.transactions.values.single()
        assertEquals(300 to "card-1111", transaction.amount to transaction.cardUuid)
        dialog("Paid NT$300")!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("the wallet to close") { wallet.isFinishing }
        // The wallet hands its result back to the main screen through the result intent.
        assertEquals("PayResultSuccess", shadowOf(wallet).resultIntent.getStringExtra(WalletActivity.RESULT_TYPE))
    }

    @Test
    fun aPaidPaymentsLinkShowsItsAmountAndCantBePaidAgain() {
        card("4111111111111111")
        val code = server.state.wallet.newPayment(90)
        // A transaction id on the payment marks it as paid before the link opens.
        server.state.wallet.payments.getValue(code).transactionId = "paid-before"
        val wallet = openPayLink("https://shop.test/pay?code=$code")
        waitUntil("the payment") { wallet.text("pay.amount") == "NT$90" }
        wallet.tap("pay.type.card")
        waitUntil("the card to pay with") { wallet.text("pay.card") == "VISA •••• 1111" }
        // The amount shows and a card is picked, but confirm stays off.
        assertFalse(wallet.window.decorView.findViewWithTag<Button>("pay.confirm").isEnabled)
    }

    @Test
    fun aCardIsAddedFromThePayPageOnItsPageOrOverIt() {
        val wallet = openPayPage(120)
        wallet.tap("pay.type.card")
        // With no card, the card line shows the app's no-credit-card string.
        waitUntil("no card to pay with") { wallet.text("pay.card") == wallet.getString(StringResIds.pay_offline_no_credit_card) }

        // No card yet: the card page opens in place of the pay page.
        wallet.tap("pay.add.card")
        wallet.waitForTitle("Add a credit card")
        wallet.window.decorView.addCard("4111111111111111")
        wallet.waitForTitle("Pay")
        waitUntil("the new card to pay with") { wallet.text("pay.card") == "VISA •••• 1111" }

        // With a card, the sheet opens over the pay page.
        wallet.tap("pay.add.card")
        var sheet: DialogFragment? = null
        // The sheet is found by its fragment tag and counts only once its dialog shows.
        waitUntil("the add card sheet") { sheet = wallet.supportFragmentManager.findFragmentByTag("add.credit.card") as DialogFragment?; sheet?.dialog?.isShowing == true }
        sheet!!.dialog!!.window!!.decorView.addCard("5555555555554444")
        waitUntil("the sheet to close") { wallet.supportFragmentManager.findFragmentByTag("add.credit.card") == null }
        // The new card is added after the first one.
        assertEquals(listOf("1111", "4444"), account().cards.map { it.number.takeLast(4) })
        // After the second card is added, the page still pays with the first.
        assertEquals("VISA •••• 1111", wallet.text("pay.card"))
    }

    @Test
    fun aRefusedPaymentShowsItsDialogAndAsksForThePasscodeAgain() {
        card("4111111111111111")
        val wallet = openPayPage(80)
        wallet.tap("pay.type.card")
        waitUntil("the card to pay with") { wallet.text("pay.card") == "VISA •••• 1111" }
        // The card is deleted elsewhere before the payment.
        account().cards.clear()
        wallet.tap("pay.confirm")
        wallet.unlock()
        // The dialog's message is read from the app's strings, so the test follows its wording.
        val desc = wallet.getString(StringResIds.payment_not_completed_message)
        waitUntil("the not-completed dialog") { dialog(desc) != null }
        // The refused payment got no transaction.
        assertNull(server.state.wallet.payments.values.single().transactionId)

        dialog(desc)!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Closing the dialog asks for the passcode again before the pay page returns.
        wallet.unlock()
        wallet.waitForTitle("Pay")
        waitUntil("the page without the card") { wallet.text("pay.card") == wallet.getString(StringResIds.pay_offline_no_credit_card) }
    }

    @Test
    fun aPayLinkWithoutAKnownCodeHasNothingToPay() {
        card("4111111111111111")
        val unknown = openPayLink("https://shop.test/pay?code=unknown")
        // The server's message for an unknown code shows on the page.
        waitUntil("the server's refusal") { unknown.text("wallet.message") == "No such payment" }
        unknown.tap("pay.type.card")
        // No amount shows, and confirm stays off even with a card type picked.
        assertEquals("", unknown.text("pay.amount"))
        assertFalse(unknown.window.decorView.findViewWithTag<Button>("pay.confirm").isEnabled)
    }
}
