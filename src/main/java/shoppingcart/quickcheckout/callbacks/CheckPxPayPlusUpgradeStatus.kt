package shoppingcart.quickcheckout.callbacks

import app.globalization.PaymentInfo
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel
import reporting.ErrorReporter

/**
 * Check the PX Pay Plus upgrade status, then:
 *  - on success: proceed with payment URL request
 *  - otherwise: post a [PurchaseError] for [paymentInfo]
 *  - on error: log (when [logErrors]) and reset the loading flag
 */
internal class CheckPxPayPlusUpgradeStatus(
    private val logErrors: Boolean,
    private val viewModel: QuickCheckoutViewModel,
    private val paymentInfo: PaymentInfo,
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            viewModel.loading.postValue(true)
            // Loading stays true on both branches; it is only posted false when the check or a
            // later call throws.
            if (viewModel.repository.checkPxPayPlusUpgrade()) {
                viewModel.requestPaymentUrl()
            } else {
                viewModel.completed.postValue(PurchaseError(paymentInfo))
            }
        } catch (e: Throwable) {
            // Reporting is opt-in, but the loading flag is reset whether or not the error is
            // reported.
            if (logErrors) ErrorReporter.report(e)
            viewModel.loading.postValue(false)
        }
    }
}
