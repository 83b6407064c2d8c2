/*
 * Shows or hides the fragment's progress bar according to a BarcodeLoadingState. Since that flag
 * is always true, this only ever makes the bar visible.
 */
package app.selrinor

import android.view.View
import com.torlanix.brivanor.barcode.membarcode.SelriNorDialogFragment

class BarcodeLoadingVisibility(val fragment: SelriNorDialogFragment) : (BarcodeLoadingState) -> Unit {
    override fun invoke(loadingState: BarcodeLoadingState) {
        if (loadingState.showLoading) {
            fragment.progressBar.value.visibility = View.VISIBLE
        } else {
            fragment.progressBar.value.visibility = View.GONE
        }

    }
}
