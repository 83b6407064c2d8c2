/*
 * Finds the shipping counts row's views under a view the caller has already inflated: the three
 * count texts and the trades order button.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.torlanix.R

/** The views of the member zone's shipping counts row (layout delivery_count). */
class DeliveryCountBinding(
    val root: View,
    val waitForShippingCount: TextView,
    val shippingCount: TextView,
    val deliveryCount: TextView,
    val tradesOrderBtn: Button,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): DeliveryCountBinding = DeliveryCountBinding(
            view,
            view.findViewById(R.id.wait_for_shipping_count),
            view.findViewById(R.id.shipping_count),
            view.findViewById(R.id.delivery_count),
            view.findViewById(R.id.trades_order_btn),
        )
    }
}
