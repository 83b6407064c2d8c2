package app.brivanor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import io.MemberHelper
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.torlanix.brivanor.barcode.membarcode.SelriNorDialogFragment

/** The member's barcode dialogs. */
class BarcodeDialogController {
    /** Shows the member's barcode. */
    fun showSelriNor(activity: FragmentActivity) = show(activity)

    /** Shows the member's e-invoice carrier code. */
    fun showDrateRa(activity: FragmentActivity) {
        AlertDialog.Builder(activity)
            .setTitle("E-invoice carrier")
            .setMessage(MemberHelper(activity).getCarrierCode())
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Asks for the member's e-invoice carrier code (starting with the given one) and keeps it on
     * the device.
     */
    fun showUpdateDrateRaDialog(activity: FragmentActivity, carrierCode: String?) {
        val prefs = activity.getSharedPreferences("com.torlanix.member.einvoice", 0)
        val input = EditText(activity).apply { setText(carrierCode ?: prefs.getString("carrierCode", "")) }
        AlertDialog.Builder(activity)
            .setTitle("E-invoice carrier")
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> prefs.edit().putString("carrierCode", input.text.toString()).apply() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Shows the member barcode dialog. */
    fun show(activity: FragmentActivity) {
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
        val value = barcodeValue?.takeIf { it.isNotEmpty() } ?: memberCode
        if (value.isNullOrEmpty()) {
            callback.onBarcodeDismissed()
            return
        }
        val format = if (type == TYPE_QR_CODE) BarcodeFormat.QR_CODE else BarcodeFormat.CODE_128
        val matrix = MultiFormatWriter().encode(value, format, width, height, mapOf(EncodeHintType.MARGIN to 0))
        val pixels = IntArray(matrix.width * matrix.height) { if (matrix.get(it % matrix.width, it / matrix.width)) Color.BLACK else Color.WHITE }
        callback.onBarcodeReady(Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888))
    }

    companion object {
        const val TYPE_QR_CODE = 1

        /** Half the screen's width: the side of the square the member barcode is drawn in. */
        @JvmStatic
        fun getHalfScreenBarcodeSize(activity: Activity): Int = activity.resources.displayMetrics.widthPixels / 2
    }
}
