/*
 * Routes a click to one of three targets chosen by actionType. Case 0 dismisses a SelriNor dialog
 * and then confirms, 1 reports completion to a shipping view holder, and any other value runs a
 * wallet dialog's callback and then dismisses it.
 */
package app.selrinor

import android.view.View
import com.torlanix.brivanor.barcode.membarcode.SelriNorDialogFragment
import com.payments91app.sdk.wallet.WalletDialogFragment
import melvaria.ShippingViewHolder

/**
 * target must have the type the chosen case casts to, or the click throws ClassCastException.
 */
internal class DismissClickListener(val target: Any, val actionType: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(actionType) {
            0 -> {
                ((target as SelriNorDialogFragment).let { fragment ->
                    fragment.dismiss()
                    // Runs after dismiss, and is skipped when no confirm listener is set.
                    fragment.confirmListener?.onConfirm()
                })
            }
            1 -> {
                ((target as ShippingViewHolder).let { fragment ->
                    fragment.listener.onCompleted()
                })
            }
            else -> {
                ((target as WalletDialogFragment).let { fragment ->
                    fragment.callback?.let { callback ->
                        callback(fragment.requireActivity())
                    }
                    // The callback, if set, receives the activity before the dialog is dismissed.
                    fragment.dismiss()
                })
            }
        }
    }
}
