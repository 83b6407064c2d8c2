/*
 * Supplies a coupon dialog's message. When the dialog is dismissed, it turns loading on and asks
 * the owner to refresh.
 */
package app.coupon.take

import sc.CouponDialog

class CouponMessageDismissCallback(
    event: CouponEvent.CouponDialogEvent,
    val owner: CouponTakeControllerImpl,
) : CouponDialog.Callback {
    val messageText = event.message
    override fun getMessage(): String = messageText

    override fun onDismiss() {
        owner.viewModel.loadingMutableState.value = true
        owner.onRequestRefresh()
    }
}
