/*
 * Adds to the base binding a box that shows the points in use and opens the points dialog when
 * tapped.
 */
package loyaltyholders

import android.view.View
import android.widget.TextView
import app.shoppingcart.navigation.LoyaltyPointData
import com.torlanix.R

/** The points row where the member chooses how many points to use: its box opens the points dialog. */
class LoyaltyPointInputBoxViewHolder(itemView: View, listener: LoyaltyPointListener) : LoyaltyPointViewHolder(itemView, listener) {
    override fun bind(data: LoyaltyPointData) {
        super.bind(data)
        itemView.findViewById<TextView>(R.id.shoppingcart_loyalty_point_footer_input).apply {
            // Empty when points are not in use, so the box shows no count then.
            text = if (data.isUsePoints) data.usedPoints.toPlainString() else ""
            // The dialog gets the whole data object of this bind.
            setOnClickListener { listener.onShowDialog(data) }
        }
    }
}
