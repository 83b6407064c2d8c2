/*
 * Picks the result that follows a payment-app check. For a not-installed app, only a Px company
 * build paying with PXPayPlus gets a second check: it asks whether the PXPay app is installed and
 * then defers to CheckoutPresenter.isInstalledPXPlus. Every other not-installed case re-emits
 * PaymentAppNotInstalled. For any other result, Google Pay is routed through
 * StatisticsFlowableSubscriber and everything else continues as Resume.
 */
package app.checkout.payment

import app.checkout.payment.CheckoutPresenter.PaymentAppResult
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.CompanyType
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe

class PaymentFlowStep(
    private val viewModel: CheckoutPresenter,
    private val statisticsType: StatisticsTypeDef
) : (PaymentAppResult) -> Flowable<out PaymentAppResult> {
    override fun invoke(res: PaymentAppResult): Flowable<out PaymentAppResult> {
        when (res) {
            PaymentAppResult.PaymentAppNotInstalled -> {
                if (CompanyType.from(AppConfig.companyTypeName()) == CompanyType.Px && statisticsType === StatisticsTypeDef.PXPayPlus) {
                    val payAppInfo = viewModel.getPaymentAppInfo(StatisticsTypeDef.PXPay)
                    // The install check runs when the Flowable is subscribed, not when this step
                    // is invoked, and it emits exactly one Boolean before completing.
                    val isInstalledPX = Flowable.create(
                        FlowableOnSubscribe<Boolean> { emitter ->
                            emitter.onNext(viewModel.isPaymentAppInstalled(payAppInfo))
                            emitter.onComplete()
                        },
                        BackpressureStrategy.BUFFER
                    )

                    // The emitted flag only triggers the call; isInstalledPXPlus builds the next
                    // result stream from the presenter.
                    return isInstalledPX
                        .flatMap { CheckoutPresenter.isInstalledPXPlus(viewModel) }
                } else {
                    return Flowable.just(PaymentAppResult.PaymentAppNotInstalled)
                }
            }

            else -> {
                // Only Google Pay gets the extra statistics step; for example, Resume with any
                // other pay type simply continues as Resume.
                if (statisticsType == StatisticsTypeDef.GooglePay) {
                    val processResult = Flowable.create(
                        StatisticsFlowableSubscriber(viewModel, statisticsType),
                        BackpressureStrategy.BUFFER
                    )
                    return processResult
                } else {
                    return Flowable.just(PaymentAppResult.Resume)
                }
            }
        }
    }
}
