/*
 * On subscription, decides whether checkout must pause for an overweight notice before a payment
 * result is emitted. It builds a continue action and a stop action on the emitter. It then picks
 * an overweight strategy from the cart's flags and hands that strategy to the presenter's view.
 */
package app.checkout.payment

import com.torlanix.data.model.shoppingcart.v4.Overweight
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import overweight.OverweightStrategy

class OverweightFlowableSubscriber(
    private val overweight: Overweight?,
    private val presenter: CheckoutPresenter,
    private val maxWeight: String,
    private val gifts: List<Any>
) : FlowableOnSubscribe<CheckoutPresenter.PaymentAppResult> {

    override fun subscribe(emitter: FlowableEmitter<CheckoutPresenter.PaymentAppResult>) {
        val continueAction = ResumeAction(emitter)
        val stopAction = DoNothingAction(emitter)

        // Branches are tried in order, so a free-gift overweight wins over a selected-delivery
        // one. Multiple delivery gets only the continue action, single delivery gets both, and
        // selected delivery gets only the stop action; a null overweight gives no strategy.
        val strategy = when {
            overweight != null && overweight.isFreeGiftOverweight() && overweight.isMultipleDeliveryType() ->
                OverweightStrategy.FreeGiftMultipleDelivery(continueAction, maxWeight, gifts)

            overweight != null && overweight.isFreeGiftOverweight() && !overweight.isMultipleDeliveryType() ->
                OverweightStrategy.FreeGiftSingleDelivery(stopAction, continueAction, maxWeight, gifts)

            overweight != null && overweight.isSelectedDeliveryOverweight() ->
                OverweightStrategy.SelectedDelivery(maxWeight, stopAction)

            else -> null
        }

        // With no strategy, the continue action runs at once and no notice is shown.
        if (strategy != null) {
            presenter.view.showCheckoutInfo(strategy)
        } else {
            continueAction()
        }
    }
}
