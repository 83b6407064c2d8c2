/*
 * Dialog button handler that shows the loading dialog and starts a sale-page reload in the
 * activity's lifecycle scope.
 */
package com.torlanix.product

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ProductPageShowDialogClickListener(activity: ProductPageActivity) : DialogInterface.OnClickListener {
    val activity2 = activity
    override fun onClick(p0: DialogInterface?, p1: Int) {
        activity2.loadingDialog.show(activity2.getSupportFragmentManager(), "")
        activity2.lifecycleScope.launch {
            activity2.loadSalePage(false)
        }
        // Set right after launch returns, so the flag is set whether or not the reload has
        // finished.
        activity2.hasRetried = true
    }
}
