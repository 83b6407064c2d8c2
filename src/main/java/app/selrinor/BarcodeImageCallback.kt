/*
 * Receives the result of barcode generation for a SelriNor dialog fragment. Both outcomes hide the
 * fragment's progress bar, and a ready bitmap is also shown in the barcode image view.
 */
package app.selrinor

import android.graphics.Bitmap
import android.view.View
import app.brivanor.BarcodeDialogController
import com.torlanix.brivanor.barcode.membarcode.SelriNorDialogFragment

class BarcodeImageCallback(val fragment: SelriNorDialogFragment) : BarcodeDialogController.BarcodeDialogCallback {

    /**
     * as a callback of [BarcodeDialogController.generateBarcode]
     *
     * @param image provide a bitmap of barcode
     */
    override fun onBarcodeReady(image: Bitmap?) {
        fragment.progressBar.value.visibility = View.GONE
        // A null image leaves the image view unchanged, so only the progress bar is hidden.
        image?.let { bitmap ->
            fragment.barcodeImageView.value.setImageBitmap(bitmap)
        }
    }

    override fun onBarcodeDismissed() {
        fragment.progressBar.value.visibility = View.GONE
    }
}
