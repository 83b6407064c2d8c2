/*
 * Tests the member barcode dialog that BarcodeDialogController.show opens from the main screen.
 * openBarcode runs the welcome flow, shows the dialog and waits until its barcode image has a
 * drawable. The tests then check the code text, the bitmap width and the progress view. They also
 * cover the fallbacks when the VIP request fails and cancellation by a tap on the background.
 */
package com.torlanix.brivanor.barcode.membarcode

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.brivanor.BarcodeDialogController
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ShopTest

/** The member barcode dialog draws the barcode of the member's VIP card, as the shop gives it. */
@RunWith(RobolectricTestRunner::class)
class SelriNorDialogFragmentTest : ShopTest() {

    private fun openBarcode(): SelriNorDialogFragment {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        BarcodeDialogController().show(main)
        var dialog: SelriNorDialogFragment? = null
        waitUntil("the barcode") {
            dialog = main.supportFragmentManager.findFragmentByTag(SelriNorDialogFragment.TAG) as? SelriNorDialogFragment
            dialog?.view?.findViewById<ImageView>(R.id.selrinor_barcode)?.drawable != null
        }
        return dialog!!
    }

    @Test
    fun theDialogDrawsTheVipCardsBarcode() {
        signIn()
        val view = openBarcode().requireView()
        assertEquals("M000111", view.findViewById<TextView>(R.id.selrinor_code).text.toString())
        val image = (view.findViewById<ImageView>(R.id.selrinor_barcode).drawable as BitmapDrawable).bitmap
        // The bitmap is drawn at half the screen width, using integer division, so an odd width
        // rounds down.
        assertEquals(view.resources.displayMetrics.widthPixels / 2, image.width)
        // The progress view is hidden once the barcode is drawn.
        assertEquals(View.GONE, view.findViewById<View>(R.id.selrinor_progress).visibility)
    }

    @Test
    fun withTheShopUnreachableTheDevicesCopyIsDrawnElseTheMemberCode() {
        signIn()
        // With the VIP request failing, the code shown comes from the copy kept in the member
        // preferences.
        server.state.failing += "/api/member/vip"
        assertEquals("M000111", openBarcode().requireView().findViewById<TextView>(R.id.selrinor_code).text.toString())
        // Removing the stored copy leaves only the member's own code to show, and it differs from
        // the card's code.
        app.member.MemberHelper(ApplicationProvider.getApplicationContext()).preferences.edit().remove("com.login.member.barcode").commit()
        assertEquals("M0001", openBarcode().requireView().findViewById<TextView>(R.id.selrinor_code).text.toString())
    }

    @Test
    fun aTapOnTheDialogsBackgroundCancelsIt() {
        signIn()
        val dialog = openBarcode()
        var cancelled = false
        // The listener is set after the dialog is shown. onCancel records that the tap cancelled
        // the dialog rather than confirming it.
        dialog.confirmListener = object : SelriNorDialogFragment.ConfirmListener {
            override fun onConfirm() {}
            override fun onCancel() { cancelled = true }
        }
        dialog.requireView().performClick()
        // Idling the main looper runs the posted dismissal, so the listener and isAdded reflect
        // it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(true, cancelled)
        assertEquals(false, dialog.isAdded)
    }
}
