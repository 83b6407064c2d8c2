/*
 * Handles a click by kind: 0 reports a product A card click to the holder's clickListener, cast to
 * CmsProductClickListener, and tracks it; any other kind launches the product link with the given
 * Context. The casts throw if target and payload don't match the kind.
 */
package app.cms.holder

import android.content.Context
import android.view.View
import app.accessibility.ContentDescriptionStrings
import app.cms.model.ProductAItem
import app.productlink.ProductLinkInfo
import ui.pages.BannerClickActions
import ui.pages.CmsProductClickListener

/**
 * Click listener for CMS product A cards ([kind] 0) and for product links
 * (any other [kind]).
 */
class ProductAClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (kind == 0) {
            val holder0 = target as ProductAViewHolder
            val item = payload as ProductAItem
            val listener2 = holder0.clickListener as CmsProductClickListener
            // An item without a product card ignores the click; otherwise the product A content
            // description labels the report along with the item position.
            item.productCard?.let { card ->
                listener2.onProductClick(
                    card,
                    listener2.actions.context.getString(ContentDescriptionStrings.fa_cms_product_a),
                    item.position,
                )
                BannerClickActions.trackProductClick(listener2.actions, card)
            }
        } else {
            val context = target as Context
            val productLinkInfo = payload as ProductLinkInfo
            ProductLinkInfo.launch(context, productLinkInfo)
        }
    }
}
