/*
 * Handles the pay-process API response by mapping its return code to a view action. API0001 shows
 * the result dialog and API0006 the error dialog, both with the selected pay type's statistics
 * type and the presenter's retry state. API0002 reports a missing payment app, API0007 shows the
 * server message, and unlisted codes do nothing.
 */
package app.checkout.payment

import com.torlanix.data.model.shoppingcart.v4.PayProcessResult as ReturnCode
import returncode.ApiReturnCode
import subscriber.BaseSubscriber

/**
 * Subscriber used for payment-related flow in CheckoutPresenter.
 */
class PaymentSubscriber(private val viewModel: CheckoutPresenter) : BaseSubscriber<ReturnCode>() {
    override fun onNext(returnCode: ReturnCode) {
        when (ApiReturnCode.from(returnCode.returnCode)) {
            ApiReturnCode.API0001 -> {
                viewModel.view.showPayResultDialog(
                    returnCode,
                    viewModel.getShoppingCart().shoppingCartData.selectedCheckoutPayTypeGroup.statisticsTypeDef,
                    viewModel.retryCount,
                    viewModel.lastCheckedIndex
                )
            }

            ApiReturnCode.API0002 -> {
                viewModel.view
                    .showPaymentAppNotInstalled()
            }

            ApiReturnCode.API0006 -> {
                viewModel.view.showPayErrorDialog(
                    returnCode,
                    viewModel.getShoppingCart().shoppingCartData.selectedCheckoutPayTypeGroup.statisticsTypeDef,
                    viewModel.retryCount,
                    viewModel.lastCheckedIndex
                )
            }

            ApiReturnCode.API0007 -> {
                viewModel.view
                    .showErrorMessage(returnCode.message ?: "")
            }

            else -> Unit
        }
    }

    /**
     * showPayFailure clears the loading indicator itself.
     */
    override fun onError(e: Throwable) {
        viewModel.view.showPayFailure()
    }

    override fun onComplete() {
        // Under the Reactive Streams contract, onComplete does not follow onError, so loading is
        // cleared here only on success.
        viewModel.view.setLoading(false)
    }
}
