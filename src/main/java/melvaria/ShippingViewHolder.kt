/*
 * Binds a ShippingHintItem into a shopping-cart row. The temperature label is hidden and the hint
 * text is shown through PriceFormat. A click on the hint goes to a DismissClickListener, and a
 * click on the surrounding layout goes to the ShippingHintListener.
 */
package melvaria

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cartitem.ShoppingCartItem
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageAdapter.ShoppingCartItemViewHolder
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageContract.ShippingHintListener
import priceformat.PriceFormat
import app.shoppingcart.registration.IdResources
import app.selrinor.DismissClickListener

class ShippingViewHolder(
    itemView: View,
    val listener: ShippingHintListener,
) : ShoppingCartItemViewHolder(itemView) {
    val shippingTemperatureType: TextView = itemView.findViewById(IdResources.shipping_temperature_type)
    val freeShippingHint: TextView = itemView.findViewById(IdResources.shoppingcart_salepage_free_shipping_hint)
    val shippingLayout: LinearLayout = itemView.findViewById(IdResources.shipping_layout)

    override fun bindItem(item: ShoppingCartItem) {
        // The cast throws ClassCastException if the adapter binds any other item type to this
        // holder. After it, item is smart-cast to ShippingHintItem.
        item as ShippingHintItem
        shippingTemperatureType.visibility = View.GONE
        freeShippingHint.text = PriceFormat.format(item.hint)
        freeShippingHint.setOnClickListener(DismissClickListener(this, 1))
        shippingLayout.setOnClickListener {
            listener.onTemperatureTipClick(it)
        }
    }
}
