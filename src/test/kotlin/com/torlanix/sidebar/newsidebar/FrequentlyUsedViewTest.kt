/*
 * Checks the member entries of the multi-layer drawer by starting the real welcome-to-main flow
 * and tapping entries by their label. Before each test the drawer style is set to MultiLayer and
 * the sidebar status store is reset, so no state from an earlier test leaks in. The After hook
 * clears the style back to null. Each test signs in and seeds the test server or the member
 * preferences before the main screen starts, because the drawer reads them while it is built.
 */
package com.torlanix.sidebar.newsidebar

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.payments91app.sdk.wallet.WalletActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.MemberPrefs
import com.torlanix.brivanor.barcode.dratera.CarrierDialogFragment
import com.torlanix.brivanor.barcode.membarcode.SelriNorDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sidebar2.SidebarStatusStore
import testing.ShopTest

/** The member's entries among the multi-layer drawer's frequently used: its barcode, carrier code and wallet pages. */
@RunWith(RobolectricTestRunner::class)
class FrequentlyUsedViewTest : ShopTest() {

    @Before
    fun chooseTheMultiLayerDrawer() {
        AppConfig.getDisplayConfig().sidebarStyle = "MultiLayer"
        SidebarStatusStore.reset()
    }

    @After
    fun backToTheSettingsDrawer() {
        AppConfig.getDisplayConfig().sidebarStyle = null
    }

    private fun startMainScreen(): MainActivity {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        // Allows a longer wait than the default for the main screen to be started.
        waitUntil("the main screen", 30_000) { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }


    @Test
    fun theMemberBarcodeAndCarrierEntriesOpenTheirDialogs() {
        signIn()
        // Seeds a carrier code under key 1L on the test server; the carrier dialog is expected to
        // show exactly this text.
        server.state.carrier.codes[1L] = "/ABC1234"
        val main = startMainScreen()
        tapDrawer(main, "Member barcode")
        // The dialog exists before its barcode image is drawn, so the poll waits for the drawable
        // rather than just the fragment.
        waitUntil("the barcode") {
            (main.supportFragmentManager.findFragmentByTag(SelriNorDialogFragment.TAG) as? SelriNorDialogFragment)
                ?.view?.findViewById<ImageView>(R.id.selrinor_barcode)?.drawable != null
        }
        val barcode = main.supportFragmentManager.findFragmentByTag(SelriNorDialogFragment.TAG)!!.requireView()
        assertEquals("M000111", barcode.findViewById<TextView>(R.id.selrinor_code).text.toString())
        // Closing the dialog and waiting for its tag to go keeps the next lookup from finding the
        // old dialog.
        barcode.findViewById<android.view.View>(R.id.selrinor_close).performClick()
        waitUntil("the barcode dialog closes") { main.supportFragmentManager.findFragmentByTag(SelriNorDialogFragment.TAG) == null }

        tapDrawer(main, "Invoice carrier")
        waitUntil("the carrier code") {
            (main.supportFragmentManager.findFragmentByTag(CarrierDialogFragment.TAG) as? CarrierDialogFragment)
                ?.view?.findViewById<TextView>(R.id.dratera_code)?.text?.toString() == "/ABC1234"
        }
    }

    @Test
    fun aWalletEntryOpensTheWalletOnItsPage() {
        signIn()
        // The shop's wallet switch, as the VIP display settings of an earlier start left it on the device.
        MemberPrefs(ApplicationProvider.getApplicationContext()).isWalletEnabled = true
        val main = startMainScreen()
        tapDrawer(main, "Pay in store")
        var wallet: Intent? = null
        waitUntil("the wallet") {
            // Each call to nextStartedActivityForResult takes one entry off the queue; the `?:
            // wallet` keeps a match already found when a later poll takes nothing or another
            // activity.
            wallet = shadowOf(main).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == WalletActivity::class.java.name } ?: wallet
            wallet != null
        }
        assertEquals("PayOffline", wallet!!.getStringExtra(WalletActivity.EXTRA_PAGE))
    }
}
