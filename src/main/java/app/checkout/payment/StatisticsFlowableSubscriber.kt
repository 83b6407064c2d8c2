/*
 * On subscription, asks the presenter's view to launch the payment process for the stored type. It
 * passes a callback built on the emitter, so results reach subscribers later.
 */
package app.checkout.payment

import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import tech.cherri.tpdirect.exception.TPDEasyWalletException

class StatisticsFlowableSubscriber(
    private val presenter: CheckoutPresenter,
    private val typeDef: StatisticsTypeDef
) : FlowableOnSubscribe<CheckoutPresenter.PaymentAppResult> {

    /**
     * A launch failure thrown here leaves subscribe and reaches subscribers as an error.
     */
    @Throws(TPDEasyWalletException::class)
    override fun subscribe(emitter: FlowableEmitter<CheckoutPresenter.PaymentAppResult>) {
        presenter.view.launchPayProcess(typeDef, PaymentAppCallback(emitter))
    }
}
