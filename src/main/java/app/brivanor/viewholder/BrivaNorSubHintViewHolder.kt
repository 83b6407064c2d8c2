/*
 * A member-zone view holder for a row with a sub-hint and an icon. When the holder is built, it
 * colours both text views with AnalyticsManager's highlight colour, which falls back to regular
 * red, and attaches a NavClickListener built with value 1. bind then shows or hides the sub-hint
 * and icon together, based on the item's memberCardSubHint.
 */
package app.brivanor.viewholder

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import cms.ColorResources
import app.handlers.CmsResourceIds
import member.MemberCardSource
import memberzoneitem.BrivaNorItemData
import app.selrinor.NavClickListener
import app.ui.AnalyticsManager
import brivanor.BrivaNorViewHolder

class BrivaNorSubHintViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {
    private val subHint: TextView = itemView.findViewById(CmsResourceIds.brivanor_item_sub_hint)
    private val icon: TextView = itemView.findViewById(CmsResourceIds.brivanor_item_icon)

    /**
     * This runs once per holder, not on every bind, so colours and the click listener stay the
     * same across recycled items.
     */
    init {
        val color = AnalyticsManager.getInstance()
            .getHighlightTextColor(itemView.context.getColor(ColorResources.cms_color_regularRed))
        subHint.setTextColor(color)
        icon.setTextColor(color)
        itemView.setOnClickListener(NavClickListener(itemView, 1))
    }

    override fun bind(data: MemberCardSource) {
        // Data of any other MemberCardSource type leaves the views as the last bind set them.
        if (data is BrivaNorItemData) {
            val showSubHint = data.memberCardSubHint.showSubHint()
            val subHintText = data.memberCardSubHint.subHint()

            // Both conditions are needed: if showSubHint() is true but subHint() returns an empty
            // string, the icon and the text are both hidden.
            if (showSubHint && subHintText.isNotEmpty()) {
                icon.isVisible = true
                subHint.isVisible = true
                // The text is only updated on the visible path; when hidden, the old text stays in
                // the view.
                subHint.text = subHintText
            } else {
                icon.isVisible = false
                subHint.isVisible = false
            }
        }
    }
}
