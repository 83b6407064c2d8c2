/*
 * Drives the wallet screen on a simulated device through the real sign-in path. Each case signs
 * in, lets the welcome screen start the main screen, asks the main screen's wallet launcher for a
 * page, and then builds the wallet activity from the intent the main screen started for a result.
 * The helpers share the lateinit main controller, so startMain must run before walletRequest or
 * the default argument of startedWallet is used. Views are found by tag in the wallet's decor
 * view, and every step polls through waitUntil because pages arrive asynchronously from the server
 * state. Biometric availability is set on the shadowed BiometricManager, and prompts and dialogs
 * are answered through their shadows.
 */
package wallet

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.handlers.CmsResourceIds
import app.wallet.ui.StringResIds
import brivanor.BrivaNorAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.payments91app.sdk.wallet.BiometricVault
import com.payments91app.sdk.wallet.ConfirmDialog
import com.payments91app.sdk.wallet.PaymentUrlRepo
import com.payments91app.sdk.wallet.WalletActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.base.config.MemberPrefs
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import memberzoneitem.WalletManageItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import shopserver.WalletState
import testing.ComposeScreen
import testing.ShopTest

/** The wallet's parts on the device: biometric unlock, its settings and theme, its links, its hidden page choice, its payment URLs, the card switch sheet in its own window (no compose test rule, whose recomposer would stand in for the window's). */
@RunWith(RobolectricTestRunner::class)
class WalletDeviceTest : ShopTest() {
    /**
     * The application context is read through a getter each time. The prefs, the biometric vault
     * and the BiometricManager whose shadow the cases configure are all reached through it.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Set by startMain and read by walletRequest. Using it before startMain throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: ActivityController<MainActivity>

    /**
     * Runs before every case. The wallet is switched on in both the device prefs and the server's
     * popup state, and the member is signed in, all before any screen is built.
     */
    @Before
    fun walletOn() {
        MemberPrefs(context).isWalletEnabled = true
        server.state.popups.walletEnabled = true
        signIn()
        // With a passcode already on the account, the wallet opens on the passcode entry page
        // rather than on setting a new one, which is the page every case here waits for first.
        account().passcode = "123456"
        // One default card, so the pay code page has a card to pay with and the switch sheet case
        // can compare against its "•••• 1111" label.
        WalletState.Card("card-1111", "4111111111111111", "visa", "12/39", true).also { account().cards += it }
    }

    /**
     * The server-side wallet account with id 1, whose passcode and cards the cases change
     * directly.
     */
    private fun account(): WalletState.Account = server.state.wallet.account(1)

    /**
     * The welcome screen decides on its own when to move on, so its shadow is polled until it has
     * started an activity. That exact intent, extras included, is reused to build the main screen.
     */
    private fun startMain(): MainActivity {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        // Keeps the controller rather than only the activity, so a case can later deliver links
        // through main.newIntent.
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return main.get()
    }

    /** The wallet screen the main screen started for a result, once it did. */
    private fun walletRequest(): Intent {
        var request: Intent? = null
        waitUntil("the wallet screen") {
            // Each poll pops the next for-result start. Starts for other screens are dropped, and
            // a wallet intent already found is kept by the ?: request fallback, so a later
            // non-wallet start cannot erase it.
            request = shadowOf(main.get()).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == WalletActivity::class.java.name } ?: request
            request != null
        }
        return request!!
    }

    /**
     * The default argument calls walletRequest, so startedWallet() needs startMain to have run
     * first. A request can be passed in when state must change between the launch and the wallet's
     * creation, as the payment URL case does.
     */
    private fun startedWallet(request: Intent = walletRequest()): WalletActivity = Robolectric.buildActivity(WalletActivity::class.java, request).setup().get()

    /**
     * The launcher comes from a freshly started main screen. The wallet is then built from
     * whatever intent that launch produced for page.
     */
    private fun openWallet(page: WalletPage = WalletPage.Home): WalletActivity {
        WalletLauncher.WalletNavigator.launchFromDefault(startMain().walletLauncher(), page)
        return startedWallet()
    }

    /**
     * The cast is unchecked. A tag that is not found yields null, which fails only where the
     * result is used, while T : View? lets a caller ask for a nullable view explicitly.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View?> WalletActivity.view(tag: String): T = window.decorView.findViewWithTag<View>(tag) as T

    private fun WalletActivity.text(tag: String): String = view<TextView>(tag).text.toString()

    private fun WalletActivity.waitForTitle(title: String) =
        waitUntil("the wallet's page $title (it shows ${text("wallet.title")}: ${text("wallet.message")})", 30_000) { text("wallet.title") == title }

    /**
     * Waits for the passcode page before typing, because the input and submit tags exist only
     * there. The digits are the ones walletOn puts on the account.
     */
    private fun WalletActivity.unlock() {
        waitForTitle("Enter your wallet passcode")
        view<EditText>("passcode.input").setText("123456")
        view<Button>("passcode.submit").performClick()
    }

    /**
     * Configures the shadow of the same BiometricManager the wallet obtains from the application
     * context. offered decides whether authentication is possible, and type is handed to
     * setAuthenticatorType unchanged.
     */
    private fun biometrics(offered: Boolean, type: Int = BiometricManager.Authenticators.BIOMETRIC_STRONG) {
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(offered)
            setAuthenticatorType(type)
        }
    }

    /**
     * The prompt appears asynchronously after the passcode or pay step, so the shadow's current
     * prompt is polled before it is answered.
     */
    private fun waitForPrompt() = waitUntil("the biometric prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }

    private fun shownDialog(message: String): AlertDialog {
        var dialog: AlertDialog? = null
        waitUntil("the dialog $message") {
            // Dismissed dialogs stay in ShadowDialog's shown list. Hence only dialogs still
            // showing are matched, and the last one is taken when several share a message.
            dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && shadowOf(it).message == message }
            dialog != null
        }
        return dialog!!
    }

    /** Biometric unlock turned on with the passcode, the credit card page's pay asks for the biometrics. */
    private fun payWithBiometrics(wallet: WalletActivity) {
        wallet.waitForTitle("Payment methods")
        wallet.view<Button>("manage.pay").performClick()
        // With biometric unlock on, pay goes back to the passcode page, and the biometric prompt
        // is raised there. The caller answers the prompt.
        wallet.waitForTitle("Enter your wallet passcode")
        waitForPrompt()
    }

    @Test
    fun theWalletLoadsItsSettingsAndThemeAtLogin() {
        biometrics(true)
        // Both values are server wallet settings, so they are set before the wallet opens and logs
        // in.
        server.state.wallet.themeColor = "#123456"
        server.state.wallet.biometricsEnabled = false
        val wallet = openWallet()
        wallet.waitForTitle("Enter your wallet passcode")
        // The title takes the parsed theme colour. "#123456" parses to the ARGB int 0xFF123456,
        // with full alpha because the string gives none.
        assertEquals(Color.parseColor("#123456"), wallet.view<TextView>("wallet.title").currentTextColor)
        // The wallet's settings offer no biometric unlock, though the device has biometrics.
        assertEquals(View.GONE, wallet.view<View>("biometrics").visibility)
    }

    @Test
    fun biometricUnlockIsTurnedOnWithThePasscodeAndThenOpensThePasscodePage() {
        biometrics(true)
        val wallet = openWallet()
        wallet.waitForTitle("Enter your wallet passcode")
        // Checking the switch before submitting makes the passcode submit also start the biometric
        // enrolment, whose prompt follows.
        wallet.view<CheckBox>("biometrics").performClick()
        wallet.unlock()
        waitForPrompt()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()

        // Once enrolled, pay needs no typed digits: a successful prompt alone reaches the pay code
        // page.
        payWithBiometrics(wallet)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        wallet.waitForTitle("Pay in store")
    }

    @Test
    fun aFailedBiometricUnlockOffersToRetryOrFallsBackToThePasscode() {
        biometrics(true)
        // Puts the passcode into the vault directly, so biometric unlock is already on without the
        // set-up flow.
        BiometricVault(context).store("123456")
        val wallet = openWallet()
        // The first unlock is by typed passcode. Biometrics are asked for only at pay.
        wallet.unlock()
        payWithBiometrics(wallet)

        // A passing failure: the retry asks for the biometrics again.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Too many attempts")
        // The retry is a ConfirmDialog fragment tagged "wallet.biometrics". Its positive button
        // raises a fresh prompt, which the next wait expects.
        waitUntil("the retry dialog") { wallet.supportFragmentManager.findFragmentByTag("wallet.biometrics") != null }
        val retry = wallet.supportFragmentManager.findFragmentByTag("wallet.biometrics") as ConfirmDialog
        (retry.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitForPrompt()

        // Locked for good, with the device's biometrics gone: only the passcode is left.
        biometrics(false)
        // A permanent lockout shows the decrypt failure dialog. After it is confirmed, the
        // biometric unlock button is hidden and typing the passcode is the way in.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT, "Locked")
        shownDialog(wallet.getString(StringResIds.biometrics_decrypt_fail_desc)).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(View.GONE, wallet.view<View>("biometrics.unlock").visibility)
        wallet.unlock()
        wallet.waitForTitle("Pay in store")
    }

    @Test
    fun aFailedBiometricSetUpIsTriedAgain() {
        biometrics(true)
        val wallet = openWallet()
        wallet.waitForTitle("Enter your wallet passcode")
        wallet.view<CheckBox>("biometrics").performClick()
        wallet.unlock()
        waitForPrompt()
        // A timeout during enrolment shows the encrypt failure dialog. Its positive button raises
        // a new prompt rather than giving up.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT, "Timeout")
        shownDialog(wallet.getString(StringResIds.biometrics_encrypt_fail)).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitForPrompt()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        wallet.waitForTitle("Payment methods")
        // The successful retry leaves the passcode stored in the vault.
        assertEquals("123456", BiometricVault(context).passcode())
    }

    @Test
    fun withoutEnrolledBiometricsTheSwitchOpensTheDevicesSettings() {
        // BIOMETRIC_ERROR_NONE_ENROLLED is passed as the authenticator type. The switch still
        // shows, but a tap leaves it unchecked and offers the device's enrol settings instead.
        biometrics(false, BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)
        val wallet = openWallet()
        wallet.waitForTitle("Enter your wallet passcode")
        val switch = wallet.view<CheckBox>("biometrics")
        assertEquals(View.VISIBLE, switch.visibility)
        switch.performClick()
        assertFalse(switch.isChecked)
        shownDialog(wallet.getString(StringResIds.biometrics_user_setting_dialog_desc)).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the dialog's click start the settings screen before the
        // shadow is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_BIOMETRIC_ENROLL, shadowOf(wallet).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun aWalletLinkOpensTheWalletOnItsPage() {
        startMain()
        // A link that is not the wallet's leaves the main screen as it is.
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/wallet")))
        assertFalse((main.get().walletLauncher() as WalletSdkController).viewModel.preparing)

        // A wallet-sdk link with host PayOffline, delivered as a new intent to the running main
        // screen, starts the wallet. The wallet still asks for the passcode before the pay code
        // page.
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("wallet-sdk://PayOffline")))
        val wallet = startedWallet()
        wallet.unlock()
        wallet.waitForTitle("Pay in store")
    }

    @Test
    fun aLongPressOnTheMemberZonesWalletEntryChoosesThePageItOpensOn() {
        val activity = startMain()
        // Switches the bottom navigation to the tab whose content, checked below, is the member
        // zone fragment.
        activity.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = 1
        var fragment: BrivaNorFragmentV3? = null
        waitUntil("the member zone") {
            fragment = activity.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as? BrivaNorFragmentV3
            // The list is filled only after the view model's data has arrived and loading has
            // ended. Reading the adapter earlier could miss the wallet entry.
            fragment?.viewModel?.brivaNorLiveData?.value != null && fragment?.viewModel?.isLoading?.value == false
        }
        val list = fragment!!.requireView().findViewById<RecyclerView>(R.id.brivanor_recyclerview)
        // The wallet entry is located by its item type rather than by a fixed position.
        val position = (list.adapter as BrivaNorAdapter).items.indexOfFirst { it is WalletManageItem }
        list.scrollToPosition(position)
        // The list binds only rows near the visible area, so it scrolls to the entry and waits for
        // its holder before long-pressing.
        waitUntil("the wallet entry") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()

        var dialog: androidx.appcompat.app.AlertDialog? = null
        waitUntil("the wallet's page choice") {
            // The page choice is an AppCompat AlertDialog, which shownDialog, looking only for
            // platform dialogs, would not find.
            dialog = ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().lastOrNull { it.isShowing }
            dialog != null
        }
        // Opened without the passcode, on the pay code.
        dialog!!.findViewById<CheckBox>(R.id.verify_check)!!.isChecked = false
        val items = dialog!!.listView
        // Clicks item 3 with its child view when it is laid out, or with the list otherwise. The
        // title check at the end shows this entry opens the pay code page.
        items.performItemClick(items.getChildAt(3) ?: items, 3, items.adapter.getItemId(3))
        val wallet = startedWallet()
        // The unchecked box travels as EXTRA_VERIFY false. The default of true makes a missing
        // extra fail the assertion.
        assertFalse(wallet.intent.getBooleanExtra(WalletActivity.EXTRA_VERIFY, true))
        wallet.waitForTitle("Pay in store")
    }

    @Test
    fun theCardSwitchSheetChangesTheCardToPayWith() {
        // A second active card and one expiring 01/20 are added before the wallet opens, so the
        // sheet lists both.
        val other = WalletState.Card("card-4444", "5555555555554444", "visa", "11/38", false).also { account().cards += it }
        WalletState.Card("card-0002", "4000000000000002", "visa", "01/20", false).also { account().cards += it }
        val wallet = openWallet()
        wallet.unlock()
        wallet.waitForTitle("Payment methods")
        // Pay from the payment methods page asks for the passcode again before showing the pay
        // code.
        wallet.view<Button>("manage.pay").performClick()
        wallet.unlock()
        wallet.waitForTitle("Pay in store")
        // A label 18 characters long means a pay code has arrived.
        waitUntil("a pay code") { wallet.text("pay.code").length == 18 }
        assertEquals("VISA •••• 1111", wallet.text("pay.card"))

        wallet.view<Button>("pay.switch").performClick()
        // The sheet has its own dialog window, so its Compose content is searched under that
        // window's decor view, not the activity's.
        val sheet = wallet.cardSwitchSheet!!.window!!.decorView
        waitUntil("the sheet's cards") { "VISA •••• 4444" in ComposeScreen.texts(sheet) }
        // The expired card is listed but cannot be chosen.
        assertFalse(ComposeScreen.enabled(sheet, "VISA •••• 0002"))
        ComposeScreen.click(sheet, "VISA •••• 4444")
        ComposeScreen.click(sheet, wallet.getString(StringResIds.dialog_confirm))
        // The label and the server must both switch. The code shown is looked up in payCodes and
        // must belong to the other card.
        waitUntil("the other card's pay code") { wallet.text("pay.card") == "VISA •••• 4444" && server.state.wallet.payCodes[wallet.text("pay.code")]?.cardUuid == other.uuid }
    }

    @Test
    fun paymentUrlsOverADayOldAreDroppedWhenTheWalletOpens() {
        // Launches with a payment URL page, but builds the wallet only after the older entries are
        // inserted, so the wallet's start sees them.
        WalletLauncher.WalletNavigator.launchFromDefault(startMain().walletLauncher(), WalletPage.PayWithUrl("https://pay.example/new"))
        val request = walletRequest()
        val now = System.currentTimeMillis()
        PaymentUrlRepo(main.get().application).dao.apply {
            // 2 * 24 * 3_600_000 ms places this entry two days back, past the one-day limit. The
            // next entry is one hour old and is kept.
            insert("https://pay.example/old", now - 2 * 24 * 3_600_000L)
            insert("https://pay.example/recent", now - 3_600_000L)
        }
        val wallet = startedWallet(request)
        // The expected list holds the recent entry and the launched URL, the latter stored when
        // the wallet opens. The two-day-old entry is gone.
        waitUntil("the old payment URL's removal") { wallet.viewModel.paymentUrlRepo.dao.urls() == listOf("https://pay.example/recent", "https://pay.example/new") }
    }
}
