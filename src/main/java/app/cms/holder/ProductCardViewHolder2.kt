/*
 * Binds a CMS product C item onto a ProductCardView, rearranging its grid so the favorite and cart
 * buttons sit below the price, and ties the grid view to a lifecycle. bind records productId, tags
 * the view for tracking, installs a MultiClickListener of kind 0, sets short-description options,
 * edits constraints and applies padding. attach binds the grid view to productId when both owners
 * exist and detach resets it; attach reads the id stored by the latest bind.
 */
package app.cms.holder

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.cms.model.ProductCItem
import app.handlers.CmsResourceIds
import app.productcard.view.ProductCardView
import app.util.ViewPaddingHelper
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.utils.ViewUtils
import salepage.ui.CardDescriptionLength
import salepage.ui.CardViewOptions
import ui.pages.CmsProductClickHandler
import ui.pages.CmsProductClickListener

class ProductCardViewHolder2(
    itemView: ProductCardView,
    mOnCmsProductClickListener: CmsProductClickListener,
    val viewModelStoreOwner: ViewModelStoreOwner?,
    val lifecycleOwner: LifecycleOwner?,
) : CmsViewHolder<Any?>(itemView), ProductCardLifecycle {

    var productId: Int = 0
    val clickListener: CmsProductClickHandler = mOnCmsProductClickListener

    override fun detach() {
        val productCardView = itemView as? ProductCardView
        productCardView?.gridView?.reset()
    }

    override fun attach() {
        val viewModelStoreOwner = this.viewModelStoreOwner
        val lifecycleOwner = this.lifecycleOwner
        if (viewModelStoreOwner != null && lifecycleOwner != null) {
            val productCardView = itemView as? ProductCardView
            productCardView?.gridView?.bind(viewModelStoreOwner, lifecycleOwner, this.productId)
        }
    }

    override fun bind(data: Any?) {
        val item = data as ProductCItem
        val productCard = item.productCard

        val salePageCode: String? = if (SalePageKindDef.Hidden == productCard?.statusDef) {
            productCard?.salePageCode
        } else {
            productCard?.salePageId?.toString()
        }

        productId = productCard?.salePageId ?: 0

        ViewUtils.setTrackingTag(itemView, salePageCode)
        // Kind 0 makes MultiClickListener report this holder's item as a product C click.
        itemView.setOnClickListener(MultiClickListener(0, this, item))

        val v = itemView
        val productCardView = v as? ProductCardView

        productCardView?.let {
            it.setProductCardVisibility(if (productCard == null) View.INVISIBLE else View.VISIBLE)
            val cardView = it.gridView
            // The options are rebuilt from the grid view's current ones on every bind, with a
            // short description length.
            cardView.viewOption = CardViewOptions.withDescription(
                cardView.viewOption,
                0.0,
                CardDescriptionLength.Short,
                7,
            )
            // ConstraintSet sides 3, 4 and 7 are TOP, BOTTOM and END, and 0 is the parent; the set
            // is cloned from the grid's current layout, so rebinding repeats the same edits.
            val set = ConstraintSet()
            set.clone(cardView)
            // The buttons' old top links and price2's end link are cleared; then price2's end is
            // tied to the parent's end, and both buttons hang their tops from price2's bottom.
            set.clear(CmsResourceIds.product_card_fav_button, 3)
            set.clear(CmsResourceIds.product_card_add_to_shopping_cart, 3)
            set.clear(CmsResourceIds.product_card_price2, 7)
            set.connect(CmsResourceIds.product_card_price2, 7, 0, 7)
            set.connect(
                CmsResourceIds.product_card_fav_button,
                3,
                CmsResourceIds.product_card_price2,
                4,
            )
            set.connect(
                CmsResourceIds.product_card_add_to_shopping_cart,
                3,
                CmsResourceIds.product_card_price2,
                4,
            )
            // Nothing changes on screen until applyTo writes the set back onto the grid view.
            set.applyTo(cardView)
            it.setImageHeightWidthRatio(item.sizeInfo.heightWidthRatio)
        }

        // Passes 3 in the last slot where ProductAViewHolder passes 2.
        ViewPaddingHelper.applyPadding(
            itemView,
            item.margin,
            item.spaceInfo,
            item.padding,
            item.title.isTurnOn,
            item.cardDimension,
            3,
        )
    }
}
