/*
 * Adapts a cart's regular purchase for its view. The of function builds one period option per
 * delivery period, labels it through a string resource with the period's days, and marks it
 * selected when its days equal the selected period's. deliveryData pairs the maximum delivery
 * count with the selected one.
 */
package cartdata

import android.content.Context
import app.shoppingcart.registration.StringResourceIds
import briredex.BrireDexPeriodOption
import com.torlanix.data.model.shoppingcart.v4.RegularPurchase
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount

/**
 * A cart's regular order as its view shows it: the periods offered (the chosen one selected) and
 * the delivery count row.
 */
class RegularPurchaseWrapper(val regularPurchase: RegularPurchase, val periodOptions: List<BrireDexPeriodOption>) {
    /** The most times the order may be delivered (none: no count row) and the count chosen. */
    class DeliveryData(val count: Int, val maxDeliveryCount: SelectedMaxDeliveryCount?)

    /**
     * Built anew on each read, from the current regular purchase.
     */
    val deliveryData: DeliveryData
        get() = DeliveryData(regularPurchase.maxDeliveryCount, regularPurchase.selectedMaxDeliveryCount)

    companion object {
        /** Each period as "every N days", by its days. */
        fun of(context: Context, regularPurchase: RegularPurchase) = RegularPurchaseWrapper(
            regularPurchase,
            regularPurchase.deliveryPeriodList.orEmpty().map {
                // The option's key is the days as text; for example, 7 days gives the key "7".
                BrireDexPeriodOption(
                    it.periodDays.toString(),
                    context.getString(StringResourceIds.shoppingcart_regular_order_period, it.periodDays.toString()),
                    it.periodDays == regularPurchase.selectedDeliveryPeriod?.periodDays,
                )
            },
        )
    }
}
