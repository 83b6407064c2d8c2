/*
 * Starts barcode generation for the fragment from the member's barcode value and member code, at a
 * square half-screen size. The result goes to a BarcodeImageCallback that updates the fragment's
 * views.
 */
package app.selrinor

import androidx.fragment.app.FragmentActivity
import app.member.MemberHelper
import app.brivanor.BarcodeDialogController
import com.torlanix.brivanor.barcode.membarcode.SelriNorDialogFragment

/**
 * Generates the member barcode image for [fragment] when its context is a [FragmentActivity].
 */
class BarcodeImageLoader(val fragment: SelriNorDialogFragment) : (BarcodeModuleStability) -> Unit {
    /**
     * The BarcodeModuleStability argument is never read; invoking the loader is the trigger.
     */
    override fun invoke(kept : BarcodeModuleStability) {
        (fragment.context as? FragmentActivity)?.let {
            val memberHelper = MemberHelper(fragment.context)
            BarcodeDialogController().apply {
                // The same size is passed as width and height, so the barcode is square.
                BarcodeDialogController.getHalfScreenBarcodeSize(it).let { size ->
                    this.generateBarcode(BarcodeImageCallback(fragment), size, size, memberHelper.barcodeValue, memberHelper.memberCode, 99)
                }
            }
        }
    }
}
