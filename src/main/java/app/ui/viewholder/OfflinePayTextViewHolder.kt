/*
 * Shows an offline-payment declaration row of title and content text, with a divider whose
 * visibility the item sets.
 */
package app.ui.viewholder

import android.view.View
import android.widget.TextView
import cardswitch.CardSwitchItemModel
import cardswitch.CardSwitchItemModel.OfflinePayTextItem
import cartui.R
import viewutils.ViewFinder

internal class OfflinePayTextViewHolder(
        view: View
) : BaseItemViewHolder(view) {

    private val titleView: TextView by ViewFinder.bindView(R.id.custom_offline_pay_declaration_title, itemView)

    private val contentView: TextView by ViewFinder.bindView(R.id.custom_offline_pay_declaration_content, itemView)

    private val dividerView: View by ViewFinder.bindView(R.id.divider, itemView)

    override fun bind(wrapper: CardSwitchItemModel) {
        // Models of any other type are ignored, so a reused holder keeps the text of its earlier
        // bind.
        if (wrapper !is OfflinePayTextItem) return
        titleView.text = wrapper.title
        contentView.text = wrapper.content
        // The divider keeps its space when hidden.
        dividerView.visibility = if (wrapper.visible) View.VISIBLE else View.INVISIBLE
    }
}
