/*
 * Adds to the base binding a check box that uses all usable points or none, and reports the points
 * and their money value when it changes.
 */
package loyaltyholders

import android.view.View
import android.widget.CheckBox
import app.cms.holder.BlogClickListener
import app.shoppingcart.navigation.LoyaltyPointData
import app.shoppingcart.registration.StringResourceIds
import com.torlanix.R
import priceformat.PriceFormat

/** The points row where the member uses all the points this cart may take, or none. */
class LoyaltyPointCheckBoxViewHolder(itemView: View, listener: LoyaltyPointListener) : LoyaltyPointViewHolder(itemView, listener) {
    override fun bind(data: LoyaltyPointData) {
        super.bind(data)
        // Runs after super.bind, so it replaces the base info click listener with a
        // BlogClickListener.
        itemView.findViewById<View>(R.id.shoppingcart_loyalty_point_footer_info).setOnClickListener(BlogClickListener(1, this, data))
        // The money value of the usable points, in whole units rounded down: 1050 points at a rate
        // of 100 give 10. A zero rate makes divide throw ArithmeticException.
        val discount = data.maxUsablePoints.divide(data.pointsToMoneyRate, 0, java.math.RoundingMode.DOWN)
        itemView.findViewById<CheckBox>(R.id.shoppingcart_loyalty_point_footer_check).apply {
            text = context.getString(StringResourceIds.shoppingcart_loyalty_point_usable, data.maxUsablePoints.toPlainString(), PriceFormat.format(discount))
            // Set before this bind's listener is attached, so restoring the state does not report
            // a change through it.
            isChecked = data.isUsePoints
            // Reports the maximum usable points and their discount in both states; the listener
            // tells use from non-use by checked.
            setOnCheckedChangeListener { _, checked -> listener.onCheckedChanged(checked, data.maxUsablePoints, discount) }
        }
    }
}
