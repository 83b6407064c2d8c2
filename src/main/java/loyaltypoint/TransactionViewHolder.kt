/*
 * Binds one TransactionInfoWrapper to a row of the points history list. The six view fields are
 * lateinit and must be assigned before bind is called. Otherwise the first access throws
 * UninitializedPropertyAccessException. bind stores the item, fills the occur-type, order-id,
 * description, date and points views, and shows or hides them by content. Points are signed,
 * grouped and colored by sign.
 */
package loyaltypoint

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.time.TimeSpanBuilder
import brivanor.R
import theme.ThemeColorProvider
import java.math.BigDecimal
import java.text.DecimalFormat

class TransactionViewHolder(view: View) : BaseTransactionViewHolder(view) {
    override fun bind(transactionItem: TransactionInfoWrapper) {
        item = transactionItem

        val occurTypeText = transactionItem.displayForOccurType
        occurTypeView.text = occurTypeText

        // The icon uses INVISIBLE rather than GONE, so the row keeps its layout space for
        // non-transaction types.
        if (transactionItem.occurType == TransactionType.Transaction) {
            iconView.visibility = View.VISIBLE
        } else {
            iconView.visibility = View.INVISIBLE
        }

        val orderId = transactionItem.displayForOrderId
        orderIdView.let {
            // Null and empty order ids both hide the view with GONE. A present id is inserted into
            // the order-number string resource.
            if (orderId!=null && orderId.isNotEmpty()) {
                it.visibility = View.VISIBLE
                it.text =
                    itemView.resources.getString(R.string.member_loyalty_point_order_number, orderId)
            } else {
                it.visibility = View.GONE
            }
        }


        val description = transactionItem.description
        descriptionView.let {
            if (description!=null && description.isNotEmpty()) {
                it.visibility = View.VISIBLE
                it.text = description
            } else {
                it.visibility = View.GONE
            }
        }

        val dateText = TimeSpanBuilder(transactionItem.date)
            .withDate(true)
            .toString()
        dateView.text = dateText

        val points = transactionItem.points
        // Up to 99 fraction digits keeps every decimal of the BigDecimal, and a plus sign marks
        // non-negative values. Example: 1234.5 shows as "+1,234.5", -20 as "-20", and zero as
        // "+0".
        val pointsFormatter = DecimalFormat("#,##0.#")
        pointsFormatter.maximumFractionDigits = 99
        pointsFormatter.positivePrefix = "+"
        val pointsText = pointsFormatter.format(points)
        pointsView.text = pointsText
        // Negative points are drawn in the theme-resolved regular red, and zero or positive points
        // in black.
        pointsView.setTextColor(
            if ((points < BigDecimal.ZERO)) ThemeColorProvider.getInstance()
                .resolveColor(itemView.resources.getColor(ib.R.color.cms_color_regularRed)) else Color.BLACK
        )
    }

    lateinit var occurTypeView: TextView
    lateinit var descriptionView: TextView
    lateinit var orderIdView: TextView
    lateinit var pointsView: TextView
    lateinit var dateView: TextView
    lateinit var iconView: ImageView
    /**
     * The last bound item, kept for later access to the row's data.
     */
    @JvmField var item: TransactionInfoWrapper? = null
}
