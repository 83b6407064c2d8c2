/*
 * Positive-button handler for the phone confirmation dialog that asks the view model to transfer
 * the coupon to the number.
 */
package coupon.transfer.ui

import android.content.DialogInterface
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import coupon.transfer.model.CouponTransferState

class PhoneConfirmClickListener(
    val fragment: CouponTransferFragment,
    val item: CouponTransferState
) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        with(fragment) {
            // The cast throws for any other state; TransferStateHandler builds this listener only
            // for ConfirmPhoneNumber.
            val aliasCode = (item as CouponTransferState.ConfirmPhoneNumber).phoneNumber
            viewModel.transferCoupon(aliasCode)
        }
    }
}
