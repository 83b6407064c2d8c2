/*
 * Tests the barcode scanner without a camera. openScanner reaches the scanner from the main screen
 * through NavigationActionHandler, checks that it asked for the camera permission first, and
 * returns it. decoded() builds an ML Kit Barcode from a BarcodeSource, so a test can hand it
 * straight to the executor's analyzer. Depending on the code and on AppConfig's scan type, a scan
 * opens ScanResultActivity, shows a product dialog, starts the wallet, or shows a not-recognized
 * dialog. openedResult and shownDialog pick the relevant intent or dialog out of whatever else the
 * main screen starts or shows meanwhile. AppConfig.productScanType is reset in finally.
 */
package com.torlanix.scan

import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.globalization.ProductScanType
import androidx.activity.ComponentDialog
import com.payments91app.sdk.wallet.WalletActivity
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.MemberPrefs
import app.navigation.NavigationActionHandler
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.ComposeScreen
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class BarcodeScannerActivityTest : ShopTest() {

    /** The scanner as the main screen opens it: NavigationActionHandler's scanner action, by its route. */
    private fun openScanner(): BarcodeScannerActivity {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // handleAction only records an intent on main. The assert confirms it targets the scanner
        // before the scanner is built from it.
        NavigationActionHandler(main).handleAction(NavigationAction.NavToBarcodeScanner)
        val scanner = shadowOf(main).nextStartedActivity
        assertEquals(BarcodeScannerActivity::class.java.name, scanner.component?.className)
        val activity = Robolectric.buildActivity(BarcodeScannerActivity::class.java, scanner).setup().get()
        // Without the camera permission the scanner asks for it first.
        val ask = shadowOf(activity).nextStartedActivityForResult.intent
        // REQUEST_PERMISSIONS is the platform's permission intent, which Robolectric records as
        // started for a result.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.action)
        return activity
    }

    /** What ML Kit's detector reports for a code: Robolectric has no camera and can't run the detector's native model. */
    private fun decoded(value: String, format: Int, type: Int) = Barcode(object : BarcodeSource {
        // Barcode reads its fields from this source. Format and value type choose the scanner's
        // branch, and the raw and display values are both value. For example, "hello" arrives as
        // QR text.
        override fun getFormat() = format
        override fun getValueType() = type
        override fun getBoundingBox(): Rect? = null
        override fun getCalendarEvent(): Barcode.CalendarEvent? = null
        override fun getContactInfo(): Barcode.ContactInfo? = null
        override fun getDriverLicense(): Barcode.DriverLicense? = null
        override fun getEmail(): Barcode.Email? = null
        override fun getGeoPoint(): Barcode.GeoPoint? = null
        override fun getPhone(): Barcode.Phone? = null
        override fun getSms(): Barcode.Sms? = null
        override fun getUrl(): Barcode.UrlBookmark? = null
        override fun getWifi(): Barcode.WiFi? = null
        override fun getDisplayValue() = value
        override fun getRawValue() = value
        // Kotlin's toByteArray encodes the value as UTF-8.
        override fun getRawBytes() = value.toByteArray()
        override fun getCornerPoints(): Array<Point>? = null
    })

    /** The scan result the scanner opened for its result, if any (AppCompat's own restarts of the scanner aside). */
    private fun BarcodeScannerActivity.openedResult(): Intent? {
        // Each call removes one recorded intent. The loop skips any that are not
        // ScanResultActivity and returns null once none are left.
        while (true) {
            val started = shadowOf(this).nextStartedActivityForResult ?: return null
            if (started.intent.component?.className == ScanResultActivity::class.java.name) return started.intent
        }
    }

    /** The showing dialog with this message, if any: the main screen's own popups may come up meanwhile. */
    private fun shownDialog(message: String): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .lastOrNull { it.isShowing && it.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString() == message }

    /**
     * Returns null when the latest dialog is not an AlertDialog or is no longer showing.
     */
    private fun latestDialogMessage(): String? =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
            ?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun aScannedProductCodeOpensItsResultAndItsSalePage() {
        // The shop's scan type (globalization_setting): Poya's look-up on the result screen.
        assertEquals(ProductScanType.Poya, AppConfig.getScanType())
        val scanner = openScanner()
        // The camera's analyzer hands each decoded code to the controller's listener.
        scanner.barcodeScannerExecutor.analyzer(decoded("4710000010015", Barcode.FORMAT_EAN_13, Barcode.TYPE_PRODUCT))
        var result: Intent? = null
        waitUntil("the scan result") { result = scanner.openedResult(); result != null }

        // The result activity is built from the intent the scanner recorded, so it carries the
        // scanned code.
        val page = Robolectric.buildActivity(ScanResultActivity::class.java, result).setup().get()
        val root = page.window.decorView
        waitUntil("the product") { "Cast Iron Skillet" in ComposeScreen.texts(root) }
        val texts = ComposeScreen.texts(root)
        // Passing texts.toString() as the message lists every text on the screen if the assertion
        // fails.
        assertTrue(texts.toString(), texts.containsAll(listOf("Harbor Flagship", "Price: 1,180", "Old Town")))

        ComposeScreen.click(root, "See Cast Iron Skillet in the online shop")
        val product = shadowOf(page).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, product.component?.className)
        // The code 4710000010015 resolves to sale page 1001.
        assertEquals("1001", product.getStringExtra("salePageId"))
    }

    @Test
    fun aCodeTheScannerCantReadOrALinkNotTheWalletsIsNotRecognized() {
        val scanner = openScanner()
        val listener = scanner.barcodeScannerExecutor.analyzer
        // Text in a QR code is neither a link nor a product's code.
        val unreadable = "This code can't be recognized."
        // With !! and no wait, this dialog is expected to be showing right after the call.
        listener(decoded("hello", Barcode.FORMAT_QR_CODE, Barcode.TYPE_TEXT))
        // shownDialog only matches dialogs that are showing. Dismissing this one makes the next
        // lookup find a newly shown dialog.
        shownDialog(unreadable)!!.dismiss()

        // A link that is not the wallet's, with the wallet off and then on.
        listener(decoded("https://example.com/a", Barcode.FORMAT_QR_CODE, Barcode.TYPE_URL))
        shownDialog(unreadable)!!.dismiss()
        // Once the wallet is on, a link is handled another way. Its dialog then comes later, hence
        // the wait.
        MemberPrefs(scanner).isWalletEnabled = true
        listener(decoded("https://example.com/b", Barcode.FORMAT_QR_CODE, Barcode.TYPE_URL))
        waitUntil("the dialog") { shownDialog(unreadable) != null }
        // None of the three scans opened a result screen.
        assertEquals(null, scanner.openedResult())
    }

    @Test
    fun aScannedWalletLinkOpensTheWallet() {
        // The wallet is enabled both in the member's prefs and in the server's popup state, before
        // signing in and opening the scanner.
        MemberPrefs(ApplicationProvider.getApplicationContext()).isWalletEnabled = true
        server.state.popups.walletEnabled = true
        signIn()
        val scanner = openScanner()
        scanner.barcodeScannerExecutor.analyzer(decoded("wallet-sdk://PayOffline", Barcode.FORMAT_QR_CODE, Barcode.TYPE_URL))
        // The wallet is started for a result from the scanner itself.
        waitUntil("the wallet") { shadowOf(scanner).nextStartedActivityForResult?.intent?.component?.className == WalletActivity::class.java.name }
    }

    @Test
    fun withTheStandardLookUpAProductShowsOverTheScannerAndAnUnknownCodeIsNotRecognized() {
        // The Standard type shows the product over the scanner instead of opening
        // ScanResultActivity.
        AppConfig.productScanType = ProductScanType.Standard
        try {
            val scanner = openScanner()
            val listener = scanner.barcodeScannerExecutor.analyzer
            listener(decoded("4710000010015", Barcode.FORMAT_EAN_13, Barcode.TYPE_PRODUCT))
            // The main screen behind may show its own dialogs meanwhile: the product's is the one that shows it.
            var sheet: ComponentDialog? = null
            waitUntil("the product") {
                sheet = ShadowDialog.getShownDialogs().filterIsInstance<ComponentDialog>()
                    .lastOrNull { it.isShowing && "Cast Iron Skillet" in ComposeScreen.texts(it.window!!.decorView) }
                sheet != null
            }
            val root = sheet!!.window!!.decorView
            val texts = ComposeScreen.texts(root)
            assertTrue(texts.toString(), texts.containsAll(listOf("Online shop", "See Cast Iron Skillet in the online shop", "In stores")))
            // The stores' lowest price, with the currency's symbol.
            assertTrue(texts.toString(), texts.last().matches(Regex("\\D+1,180")))
            assertEquals(null, scanner.openedResult())
            // The product dialog is dismissed before the unknown code is scanned.
            sheet!!.dismiss()

            // This code is not known to the server, so the Standard look-up ends in the
            // not-recognized dialog.
            listener(decoded("4719999999999", Barcode.FORMAT_EAN_13, Barcode.TYPE_PRODUCT))
            waitUntil("the dialog") { shownDialog("This code can't be recognized.") != null }
        } finally {
            // Setting the type back to null lets later tests read the scan type from config again.
            AppConfig.productScanType = null
        }
    }

    @Test
    fun aResultTheShopCantGiveShowsTheBusyDialogWhichClosesTheResult() {
        // The result screen is opened directly with a code the server has no product for, without
        // the scanner.
        val args = com.torlanix.base.router.args.ScanResultActivityArgs("4719999999999")
        val page = Robolectric.buildActivity(ScanResultActivity::class.java, Intent().putExtras(args.toBundle())).setup().get()
        waitUntil("the busy dialog") { latestDialogMessage() == "The system is busy. Please try again later." }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the work the button's click queued, so the activity is
        // finishing by the assert.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
    }
}
