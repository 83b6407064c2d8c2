/*
 * Binds a loyalty info row: a title plus optional right, left and sub texts, and an optional click
 * action marked by an arrow icon. Each optional part is either filled and shown or hidden, driven
 * only by the item's data.
 */
package app.brivanor.viewholder

import android.view.View
import app.ui.AnalyticsManager
import databinding.LoyaltyInfoBinding
import brivanor.BrivaNorViewHolder
import member.MemberCardSource
import memberzoneitems.BrivaNorInfoItem

class LoyaltyInfoViewHolder(itemView: View) :
    BrivaNorViewHolder(itemView) {

    val binding = LoyaltyInfoBinding.bind(itemView)

    /**
     * Ignores sources that are not BrivaNorInfoItem. Each optional view is shown only when its
     * text is non-empty and is hidden otherwise, so recycled rows do not keep stale text.
     */
    override fun bind(data: MemberCardSource) {
        if (data !is BrivaNorInfoItem) return
        val richTitle = data.title

        val views = binding
        // The title is set every time, with no empty check.
        views.titleText.text = richTitle

        val rightText = data.rightText
        val rightTextView = views.rightTextView
        if (rightText.isNotEmpty()) {
            rightTextView.text = rightText
            rightTextView.visibility = View.VISIBLE
        } else {
            rightTextView.visibility = View.GONE
        }

        val icon = data.leftText
        val leftTextView = views.leftTextView
        if (icon.isNotEmpty()) {
            leftTextView.text = icon
            leftTextView.visibility = View.VISIBLE
        } else {
            leftTextView.visibility = View.GONE
        }

        val onClick = data.onClick
        val arrow = views.arrowIcon
        if (onClick != null) {
            // Kind 0 of DelegatingClickListener invokes onClick with the arrow view's context when
            // the row is tapped.
            itemView.setOnClickListener(DelegatingClickListener(0, onClick, arrow))
            arrow.visibility = View.VISIBLE
        } else {
            // Clearing the listener keeps a recycled row from firing the previous item's action.
            itemView.setOnClickListener(null)
            arrow.visibility = View.GONE
        }

        val subtitle = data.subText
        val subTitleView = views.subTextView
        if (subtitle.isNotEmpty()) {
            // The sub text takes the highlight color from AnalyticsManager before its text is set.
            AnalyticsManager.getInstance().setHighlightTextColor(subTitleView)
            subTitleView.text = subtitle
            subTitleView.visibility = View.VISIBLE
        } else {
            subTitleView.visibility = View.GONE
        }
    }

}
