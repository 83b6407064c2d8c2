/*
 * Callback that submits the phone input view's current text to the view model, the same as
 * MultiClickListener type 0.
 */
package coupon.transfer.ui

import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment

class TransferSubmitAction(
    val fragment: CouponTransferFragment
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            viewModel.submitInput(phoneInputView.currentInput)
        }
    }
}
