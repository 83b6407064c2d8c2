/*
 * On the dialog's button, stores the code in the view model, resets the init state, then opens the
 * e-coupon route.
 */
package app.coupon.take

import android.content.DialogInterface
import kj.ECouponDialog

class CouponCodeDialogClickListener(
    val owner: CouponTakeControllerImpl,
    val code: String,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.viewModel.setKeyInCode(code)
        owner.resetInitState()
        ECouponDialog.createRoute().navigate(owner.context, null)
    }
}
