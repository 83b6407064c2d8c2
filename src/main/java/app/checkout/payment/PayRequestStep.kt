/*
 * Last consumer of a payment-app result. On Resume it shows loading, sends the current shopping
 * cart to the pay-process API, routes the response to PaymentSubscriber and adds the disposable to
 * the repository store. Not-installed and invalid results show their matching message. Null and
 * other results do nothing.
 */
package app.checkout.payment

import api.ApiServiceLocator
import app.checkout.payment.CheckoutPresenter.PaymentAppResult
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef

class PayRequestStep(
    private val viewModel: CheckoutPresenter,
    private val payTypeName: String,
    private val payInfo: CheckoutPresenter.PaymentAppInfo?,
    private val statisticsType: StatisticsTypeDef
) : (PaymentAppResult?) -> Unit {
    override fun invoke(res: PaymentAppResult?) {
        when (res) {
            PaymentAppResult.Resume -> {
                viewModel.view.setLoading(true)
                // The !! throws if the data manager holds no shopping cart.
                val disposable =
                    ApiServiceLocator.getApi().requestPayProcess(viewModel.repository.dataManager.getShoppingCart()!!)
                        .compose(Rxjava2Utils.applySchedulers())
                        .subscribeWith(PaymentSubscriber(viewModel))
                viewModel.repository.store.add(disposable)
            }

            PaymentAppResult.PaymentAppNotInstalled -> {
                viewModel.view.showPayAppMessage(payTypeName, payInfo?.packageName ?: "")
            }

            PaymentAppResult.PaymentAppNotInvalid -> {
                viewModel.view.showError(statisticsType.value)
            }

            else -> {}
        }
    }
}
