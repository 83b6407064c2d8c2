/*
 * Opens the carrier-code and member-barcode dialog fragments on an activity's fragment manager,
 * and draws barcode bitmaps with ZXing. Only showBarcodeDialog reads the enabled and carrierCode
 * fields. generateBarcode encodes a value into a bit matrix, paints it black and white into a
 * bitmap, and hands that bitmap to a callback.
 */
package app.brivanor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.torlanix.brivanor.barcode.dratera.CarrierDialogFragment
import com.torlanix.brivanor.barcode.membarcode.SelriNorDialogFragment

/** The member's barcode dialogs. */
class BarcodeDialogController {
    /** Whether showBarcodeDialog lets the member change the code; off, it only shows carrierCode. */
    var enabled = true

    /** The code showBarcodeDialog draws. */
    var carrierCode: String? = null

    /** Shows carrierCode as a barcode in the carrier code dialog. */
    fun showBarcodeDialog(activity: FragmentActivity) {
        // Both fields are read when this runs, so they must be set before the call.
        CarrierDialogFragment.newInstance(carrierCode, enabled).show(activity.supportFragmentManager, CarrierDialogFragment.TAG)
    }

    /** Shows the member's barcode. */
    fun showSelriNor(activity: FragmentActivity) = show(activity)

    /** Shows the member's e-invoice carrier code (CarrierDialogFragment). */
    fun showDrateRa(activity: FragmentActivity) {
        CarrierDialogFragment.newInstance(null).show(activity.supportFragmentManager, CarrierDialogFragment.TAG)
    }

    /** Opens the carrier code dialog to update the code, its field starting with the given one. */
    fun showUpdateDrateRaDialog(activity: FragmentActivity, carrierCode: String?) {
        CarrierDialogFragment.newInstance(carrierCode).show(activity.supportFragmentManager, CarrierDialogFragment.TAG)
    }

    /** Shows the member barcode dialog. */
    fun show(activity: FragmentActivity) {
        // Each call shows a new fragment with no arguments.
        SelriNorDialogFragment().show(activity.supportFragmentManager, SelriNorDialogFragment.TAG)
    }

    /** Told when a barcode image is drawn, or when none could be. */
    interface BarcodeDialogCallback {
        fun onBarcodeReady(image: Bitmap?)

        fun onBarcodeDismissed()
    }

    /**
     * Draws barcodeValue (memberCode when it is empty) as a barcode of width x height: type
     * [TYPE_QR_CODE] a QR code, any other a Code 128 barcode. Nothing to draw: onBarcodeDismissed.
     */
    fun generateBarcode(callback: BarcodeDialogCallback, width: Int, height: Int, barcodeValue: String?, memberCode: String?, type: Int) {
        // An empty barcodeValue falls back to memberCode just as null does: "" with memberCode
        // "M1" encodes "M1".
        val value = barcodeValue?.takeIf { it.isNotEmpty() } ?: memberCode
        if (value.isNullOrEmpty()) {
            callback.onBarcodeDismissed()
            return
        }
        val format = if (type == TYPE_QR_CODE) BarcodeFormat.QR_CODE else BarcodeFormat.CODE_128
        // A margin of 0 drops the quiet zone. A failure to encode throws out of this method, and
        // neither callback runs.
        val matrix = MultiFormatWriter().encode(value, format, width, height, mapOf(EncodeHintType.MARGIN to 0))
        // Pixels are row-major and sized from the matrix rather than from width and height: index
        // i is x = i % width, y = i / width, so in a 4-wide matrix index 6 is x 2, y 1.
        val pixels = IntArray(matrix.width * matrix.height) { if (matrix.get(it % matrix.width, it / matrix.width)) Color.BLACK else Color.WHITE }
        callback.onBarcodeReady(Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888))
    }

    companion object {
        /**
         * The only type value generateBarcode draws as a QR code.
         */
        const val TYPE_QR_CODE = 1

        /** Half the screen's width: the side of the square the member barcode is drawn in. */
        @JvmStatic
        fun getHalfScreenBarcodeSize(activity: Activity): Int = activity.resources.displayMetrics.widthPixels / 2
    }
}
