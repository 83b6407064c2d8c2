/*
 * Shows an offline-payment declaration row with a title, an image loaded from a URL, and a divider
 * whose visibility the item sets.
 */
package app.ui.viewholder

import android.view.View
import android.widget.TextView
import android.widget.ImageView
import cardswitch.CardSwitchItemModel
import cardswitch.CardSwitchItemModel.OfflinePayImageItem
import cartui.R
import viewutils.ImageLoader
import viewutils.ViewFinder

internal class OfflinePayImageViewHolder(
        view: View
) : BaseItemViewHolder(view) {

    private val titleView: TextView by ViewFinder.bindView(R.id.custom_offline_pay_declaration_title, itemView)

    private val imageView: ImageView by ViewFinder.bindView(R.id.custom_offline_pay_declaration_image, itemView)

    private val dividerView: View by ViewFinder.bindView(R.id.divider, itemView)

    override fun bind(wrapper: CardSwitchItemModel) {
        // Models of any other type are ignored, so a holder reused by RecyclerView keeps whatever
        // an earlier bind set.
        if (wrapper !is OfflinePayImageItem) return
        titleView.text = wrapper.title
        ImageLoader.with(itemView.context).into(imageView, wrapper.imageUrl)
        // The divider keeps its space when hidden.
        dividerView.visibility = if (wrapper.visible) View.VISIBLE else View.INVISIBLE
    }
}
