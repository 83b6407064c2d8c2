/*
 * Two click listeners: one calls the dialog's dismiss listener and does nothing if none is set;
 * the other sends a back press through the wallet fragment's attached activity.
 */
package app.payment.views

import android.view.View
import com.torlanix.product.deliverypayment.DeliveryPaymentDialog
import com.payments91app.sdk.wallet.WalletFragment

class DialogClickListener(
    private val dialog: DeliveryPaymentDialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismissListener?.onDismiss()
    }
}

class WalletBackClickListener(
    private val fragment: WalletFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
