/*
 * Binds a member zone row that shows waiting, shipping and delivered order counts plus an orders
 * button. Each count goes through setCountText, which colors positive counts with the highlight
 * color. The button's style follows the item's enabled flag.
 */
package app.brivanor.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import app.cms.ColorRes
import app.ui.AnalyticsManager
import com.google.android.material.search.p_2
import databinding.DeliveryCountBinding
import brivanor.BrivaNorViewHolder
import member.MemberCardSource
import memberzoneitems.ShippingCountItem

class DeliveryCountViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {

    val binding = DeliveryCountBinding.bind(itemView)

    val context: Context = itemView.context

    override fun bind(data: MemberCardSource) {
        // Sources of any other type leave the row unchanged.
        if (data !is ShippingCountItem) return
        val views = binding
        val waitForShippingText = views.waitForShippingCount
        setCountText(waitForShippingText, data.waitForShippingCount)

        val shippingText = views.shippingCount
        setCountText(shippingText, data.shippingCount)

        val deliveryText = views.deliveryCount
        setCountText(deliveryText, data.deliveryCount)

        val tradesOrderButton = views.tradesOrderBtn
        // Only the style changes here; the click listener below is set in both cases.
        if (data.isTradesOrderEnabled) {
            AnalyticsManager.getInstance().setActiveButtonStyle(tradesOrderButton)
        } else {
            AnalyticsManager.getInstance().setInactiveButtonStyle(tradesOrderButton)
        }

        tradesOrderButton.setOnClickListener(p_2(this, 2))
    }

    companion object {
        @JvmStatic
        fun setCountText(view: TextView, count: Int) {
            view.text = count.toString()
            // For example, 3 shows "3" in the highlight color, while 0 or a negative count shows
            // in black.
            if (count > 0) {
                view.setTextColor(AnalyticsManager.getInstance().getHighlightColor())
            } else {
                val context = view.context
                view.setTextColor(context.getColor(ColorRes.cms_color_black))
            }
        }
    }
}
