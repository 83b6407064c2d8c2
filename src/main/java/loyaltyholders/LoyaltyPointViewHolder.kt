/*
 * Binds the parts every points row shares: the title, a text chosen by text(data), and the info
 * button that sends the description to onKnowMore. Subclasses override bind, call super first,
 * then bind their own views, and may override text.
 */
package loyaltyholders

import android.view.View
import android.widget.TextView
import app.shoppingcart.navigation.LoyaltyPointData
import app.shoppingcart.registration.StringResourceIds
import com.torlanix.R
import priceformat.PriceFormat

/** One form of the cart's loyalty points row, bound to [itemView]: its title, its text and its info button. */
abstract class LoyaltyPointViewHolder(val itemView: View, val listener: LoyaltyPointListener) {
    /**
     * Read from itemView on each use.
     */
    protected val context get() = itemView.context

    /**
     * findViewById runs on every bind, and each row layout must hold these ids.
     */
    open fun bind(data: LoyaltyPointData) {
        itemView.findViewById<TextView>(R.id.shoppingcart_loyalty_point_footer_title).text = data.title
        itemView.findViewById<TextView>(R.id.shoppingcart_loyalty_point_footer_text).text = text(data)
        // Subclasses may replace this listener after super.bind, as the check box row does.
        itemView.findViewById<View>(R.id.shoppingcart_loyalty_point_footer_info).setOnClickListener { listener.onKnowMore(data.description) }
    }

    /** The points the member holds and those it may use in this cart, or those it used. */
    protected open fun text(data: LoyaltyPointData): String = if (data.isUsePoints) {
        // When points are used, shows the points used and their discount formatted as a price.
        context.getString(StringResourceIds.shoppingcart_loyalty_point_footer_used_point, data.usedPoints.toPlainString(), PriceFormat.format(data.discountPrice))
    } else {
        // Otherwise, two lines joined by a newline: the member's points, then the maximum usable
        // in this cart, for example 500 held and then 200 usable.
        context.getString(StringResourceIds.shoppingcart_loyalty_point_footer_remaining_point, data.memberPoints.toPlainString()) + "\n" +
            context.getString(StringResourceIds.shoppingcart_loyalty_point_footer_usable_point, data.maxUsablePoints.toPlainString())
    }
}
