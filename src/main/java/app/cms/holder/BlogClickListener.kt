package app.cms.holder

import android.view.View
import app.cms.model.CmsBlogItem
import loyaltyholders.LoyaltyPointCheckBoxViewHolder
import app.shoppingcart.navigation.LoyaltyPointData
import ui.pages.CmsBlogClickListener

/**
 * Click listener for CMS blog cards ([kind] 0) and for the loyalty point info button
 * (any other [kind]), which shows the description, if any, above the title.
 */
class BlogClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (kind == 0) {
            // The cast of target and payload must match kind, or the click throws
            // ClassCastException.
            val viewModel = target as BarcodeScannerViewModel
            val cmsBlogA = payload as CmsBlogItem
            (viewModel.clickListener as CmsBlogClickListener).onBlogClick(cmsBlogA)
        } else {
            val checkBoxHolder = target as LoyaltyPointCheckBoxViewHolder
            val loyaltyPointData = payload as LoyaltyPointData
            val listener = checkBoxHolder.listener
            val description = loyaltyPointData.description
            val title = loyaltyPointData.title
            // An empty description shows only the title; otherwise a blank line separates the
            // description from the title.
            listener.onKnowMore(if (description.length > 0) description + "\n\n" + title else title)
        }
    }
}
