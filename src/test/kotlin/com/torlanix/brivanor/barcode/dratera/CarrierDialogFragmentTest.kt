/*
 * Tests the carrier code dialog for a signed-in member whose code is set on the fake server before
 * the app starts. The test runs the welcome flow and opens the dialog through
 * BarcodeDialogController.showDrateRa. It waits until the barcode image is drawn, then submits an
 * invalid new code and a valid one.
 */
package com.torlanix.brivanor.barcode.dratera

import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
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

/** The carrier code dialog shows the member's code from the shop and updates it there. */
@RunWith(RobolectricTestRunner::class)
class CarrierDialogFragmentTest : ShopTest() {

    @Test
    fun theCarrierCodeIsShownAndUpdated() {
        val member = signIn()
        server.state.carrier.codes[member.memberId] = "/ABC1234"
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        BarcodeDialogController().showDrateRa(main)
        var dialog: CarrierDialogFragment? = null
        waitUntil("the carrier code") {
            dialog = main.supportFragmentManager.findFragmentByTag(CarrierDialogFragment.TAG) as? CarrierDialogFragment
            // The image gets a drawable only after the code has loaded, so a drawable marks the
            // dialog as ready.
            dialog?.view?.findViewById<ImageView>(R.id.dratera_barcode)?.drawable != null
        }
        val view = dialog!!.requireView()
        val code = view.findViewById<TextView>(R.id.dratera_code)
        assertEquals("/ABC1234", code.text.toString())

        val input = view.findViewById<EditText>(R.id.dratera_input)
        input.setText("123")
        view.findViewById<android.view.View>(R.id.dratera_update).performClick()
        // The three-digit input is refused on the device with a field error, and the server's code
        // stays as it was.
        waitUntil("the refusal") { input.error != null }
        assertEquals("/ABC1234", server.state.carrier.codes[member.memberId])

        input.setText("/xyz+987")
        view.findViewById<android.view.View>(R.id.dratera_update).performClick()
        // The lowercase input is shown and stored in upper case.
        waitUntil("the new code") { code.text.toString() == "/XYZ+987" }
        assertEquals("/XYZ+987", server.state.carrier.codes[member.memberId])
    }
}
