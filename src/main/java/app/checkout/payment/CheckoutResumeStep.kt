/*
 * Turns a payment-app result into the next stream of results. On Resume it reads three things from
 * the presenter's shopping cart: the overweight state, the free gift titles and the selected
 * delivery type's weight limit. It hands these to OverweightFlowableSubscriber as a buffered
 * Flowable. Any other result passes through unchanged as a single item.
 */
package app.checkout.payment

import app.checkout.payment.CheckoutPresenter.PaymentAppResult
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.math.BigDecimal

class CheckoutResumeStep(private val viewModel: CheckoutPresenter) :
    (PaymentAppResult) -> Flowable<out PaymentAppResult> {
    override fun invoke(res: PaymentAppResult): Flowable<out PaymentAppResult> {
        when (res) {
            PaymentAppResult.Resume -> {
                val overweight = viewModel.getShoppingCart().shoppingCartData?.overweight
                // Titles from every promotion's gift list are flattened into one list, and missing
                // cart data or a missing promotion list gives an empty list rather than null.
                val freeGiftTitleList = viewModel.getShoppingCart().shoppingCartData?.freeGiftPromotionList?.flatMap { promotion ->
                    promotion.freeGiftList.map { it.title }
                } ?: emptyList()

                val shippingGroup = viewModel.getShoppingCart().shoppingCartData?.selectedCheckoutShippingTypeGroup
                val selectDeliveryTypeWeightLimit = shippingGroup?.deliveryTypeList?.firstOrNull {
                    it.isSelected
                }
                // The limit is divided by 1000, so 1500 becomes "1.5" and 5000 becomes "5". No
                // selected delivery type or no limit gives an empty string.
                val deliveryTypeWeightLimitString =
                    selectDeliveryTypeWeightLimit?.weightLimit?.divide(BigDecimal(1000))
                        ?.toString() ?: ""

                return Flowable.create(
                    OverweightFlowableSubscriber(
                        overweight,
                        viewModel,
                        deliveryTypeWeightLimitString,
                        freeGiftTitleList
                    ),
                    BackpressureStrategy.BUFFER
                )
            }

            else -> return Flowable.just(res)
        }
    }
}
