/*
 * Shows a list of designate-payment promotions as RecyclerView rows and reports taps as a
 * promotion id. onCreateViewHolder inflates each row into a PromotionItemViewHolder.
 * onBindViewHolder fills that row from items and attaches a PromotionClickListener, which calls
 * clickListener with the chosen id. The adapter only draws the isSelected flag it finds in items
 * and never changes that flag itself.
 */
package checkout.designatepayment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.shoppingcart.registration.DrawableResourceIds
import app.shoppingcart.registration.ShoppingCartLayouts
import app.shoppingcart.registration.StringResourceIds
import price.PriceFormat
import app.handlers.ColorRes

class DesignatePaymentPromotionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by position in getItemCount and onBindViewHolder, so the order of this list is the row
     * order.
     */
    var items: List<DesignatePaymentPromotionItemWrapper> = listOf()
    /**
     * Optional; when null, taps go to IgnoreLongLambda and do nothing.
     */
    var clickListener: ((Long) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates PromotionItemViewHolder and
        // there is a single view type.
        val viewHolder = holder as PromotionItemViewHolder
        val prom = items[position]

        // A new listener is built on every bind, so a recycled row reports the item now at this
        // position. clickListener is read at bind time, so a listener set later only reaches rows
        // bound after that.
        viewHolder.layout.setOnClickListener(
            PromotionClickListener(
                prom,
                clickListener ?: IgnoreLongLambda
            )
        )
        viewHolder.titleView.text = prom.title
        viewHolder.contentView.text = PriceFormat.format(prom.content)

        // Both branches set the row background and the button's drawable, text and color, because
        // a recycled row keeps whatever the previous item left. Dropping one branch's setter would
        // let a selected look carry over onto an unselected row.
        if (prom.isSelected) {
            viewHolder.layout.setBackgroundResource(DrawableResourceIds.bg_shoppingcart_designate_payment_promotion_selected)
            viewHolder.selectedButton.apply {
                background = ContextCompat.getDrawable(
                    viewHolder.itemView.context,
                    DrawableResourceIds.bg_shoppingcart_designate_selected_button
                )
                text = viewHolder.itemView.context.getString(StringResourceIds.shoppingcart_checkout_radio_designate_promotion_clicked)
                setTextColor(viewHolder.itemView.context.getColor(ColorRes.cms_color_white))
            }
        } else {
            viewHolder.layout.setBackgroundResource(DrawableResourceIds.bg_shoppingcart_designate_payment_promotion)
            viewHolder.selectedButton.apply {
                background = ContextCompat.getDrawable(
                    viewHolder.itemView.context,
                    DrawableResourceIds.bg_shoppingcart_designate_not_selected_button
                )
                text = viewHolder.itemView.context.getString(StringResourceIds.shoppingcart_checkout_radio_designate_promotion_not_clicked)
                setTextColor(viewHolder.itemView.context.getColor(ColorRes.cms_color_regularBlue))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PromotionItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                ShoppingCartLayouts.shoppingcart_checkout_designate_payment_promotion_item_layout,
                parent,
                false
            )
        )
    }
}
