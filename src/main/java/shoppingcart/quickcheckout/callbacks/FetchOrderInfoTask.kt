package shoppingcart.quickcheckout.callbacks

import com.torlanix.module.shoppingcart.ui.quickcheckout.PopupState
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel
import reporting.ErrorReporter
import java.math.BigDecimal

/**
 * One-shot job that loads the order info for [orderId] and fans every
 * field of the result out into the corresponding ViewModel
 * [androidx.lifecycle.LiveData]: checkout state, payment, receiver, promotion,
 * shipping, discount, payment fee, invoice, order info, pending order,
 * coupon (if enabled), cart items, and finally the button status.
 *
 * On failure the popup is dismissed; the loading flag is reset either way.
 */
internal class FetchOrderInfoTask(
    private val logErrors: Boolean,
    private val viewModel: QuickCheckoutViewModel,
    private val orderId: String,
    private val shopId: String,
    private val sessionToken: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            viewModel.loading.postValue(true)
            // All three buttons are disabled before the fetch, so nothing can be tapped while the
            // fields are being filled in.
            viewModel.buttonStatus.postValue(QuickCheckoutViewModel.ButtonClickableStatus(false, false, false))
            val bundle = viewModel.repository.fetchOrderInfo(orderId, shopId, sessionToken)
            viewModel.checkoutState.postValue(
                QuickCheckoutViewModel.TimelineFragmentArgs(bundle.title, bundle.subtitle, bundle.description),
            )
            viewModel.payInfo.postValue(
                QuickCheckoutViewModel.PayInfo(bundle.payment.displayName, bundle.payment.type),
            )
            viewModel.receiverInfo.postValue(bundle.receiverInfo)
            viewModel.promotionInfo.postValue(bundle.promotionInfo)
            // compareTo is used instead of equals because BigDecimal equals also compares scale,
            // so 0.00 would not equal ZERO. Zero amounts leave the previous LiveData value in
            // place.
            if (bundle.shippingAmount.compareTo(BigDecimal.ZERO) != 0) viewModel.shippingOptions.postValue(bundle.shippingAmount)
            if (bundle.discountAmount.compareTo(BigDecimal.ZERO) != 0) {
                viewModel.storeSelection.postValue(
                    QuickCheckoutViewModel.PromotionInfo(bundle.discountAmount, bundle.showDiscount, bundle.discountTitle),
                )
            }
            if (bundle.paymentFeeAmount.compareTo(BigDecimal.ZERO) != 0) viewModel.paymentMethod.postValue(bundle.paymentFeeAmount)
            viewModel.invoiceInfo.postValue(bundle.invoiceInfo)
            viewModel.orderInfo.postValue(bundle.orderInfo)
            viewModel.pendingOrder.postValue(
                QuickCheckoutCallbacks(bundle.pendingOrder.isEnabled, bundle.pendingOrder.message),
            )
            // A missing coupon and a disabled coupon are treated alike: nothing is posted.
            bundle.coupon?.takeIf { it.enabled }
                ?.let { viewModel.loadingOrder.postValue(CouponPresenter(it)) }
            viewModel.cartItems.postValue(bundle.cartItems)
            // Posted last so the buttons become clickable only after every field above was posted;
            // the third flag follows the pending-order setting.
            viewModel.buttonStatus.postValue(
                QuickCheckoutViewModel.ButtonClickableStatus(true, true, bundle.pendingOrder.isEnabled),
            )
        } catch (e: Throwable) {
            if (logErrors) ErrorReporter.report(e)
            // On failure the button status stays disabled from the start of the task and the popup
            // is asked to close.
            viewModel.popupState.postValue(
                PopupState(null, QuickCheckoutViewModel.PopupAction.DismissPopup),
            )
        } finally {
            // Runs on success and failure, so the loading flag never stays true after this task.
            viewModel.loading.postValue(false)
        }
    }
}
