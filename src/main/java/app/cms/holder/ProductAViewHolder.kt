/*
 * Binds a CMS product A item onto a ProductCardView and ties its grid view to a lifecycle. bind
 * stores the sale page id in productId, tags the view for tracking, installs a
 * ProductAClickListener of kind 0 and applies visibility, image ratio and padding. attach binds
 * the grid view to that productId with the owners and detach resets it, so attach uses whatever id
 * the latest bind stored.
 */
package app.cms.holder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.cms.model.ProductAItem
import app.productcard.view.ProductCardView
import app.util.ViewPaddingHelper
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.utils.ViewUtils
import ui.pages.CmsProductClickHandler
import ui.pages.CmsProductClickListener

/**
 * CMS Product A 產品卡片 ViewHolder
 * 使用 ProductCardView（內含 ProductCardGridView）
 */
class ProductAViewHolder(
    itemView: ProductCardView,
    mOnCmsProductClickListener: CmsProductClickListener,
    val viewModelStoreOwner: ViewModelStoreOwner?,
    val lifecycleOwner: LifecycleOwner?
) : CmsViewHolder<Any?>(itemView), ProductCardLifecycle {

    /**
     * Stays 0 until bind sees a card with a sale page id, and resets to 0 when the card is null.
     */
    var productId: Int = 0
    val clickListener: CmsProductClickHandler = mOnCmsProductClickListener

    override fun detach() {
        val productCardView = itemView as? ProductCardView
        productCardView?.gridView?.reset()
    }

    /**
     * Skipped unless both owners were passed to the constructor.
     */
    override fun attach() {
        val viewModelStoreOwner = this.viewModelStoreOwner
        val lifecycleOwner = this.lifecycleOwner
        if (viewModelStoreOwner != null && lifecycleOwner != null) {
            val productCardView = itemView as? ProductCardView
            productCardView?.gridView?.bind(viewModelStoreOwner, lifecycleOwner, this.productId)
        }
    }

    override fun bind(data: Any?) {
        val item = data as ProductAItem
        val productCard = item.productCard

        // Hidden sale pages are tagged by their sale page code, others by the id as text, e.g. id
        // 123 gives "123"; a null card gives null.
        val salePageCode: String? = if (SalePageKindDef.Hidden == productCard?.statusDef) {
            productCard?.salePageCode
        } else {
            productCard?.salePageId?.toString()
        }

        productId = productCard?.salePageId ?: 0

        ViewUtils.setTrackingTag(itemView, salePageCode)
        itemView.setOnClickListener(ProductAClickListener(0, this, item))

        // 使用 ProductCardView 顯示產品
        val productCardView = itemView as? ProductCardView
        productCardView?.let {
            it.setProductCardVisibility(
                if (productCard == null) View.INVISIBLE else View.VISIBLE
            )
            // 設定圖片高寬比
            it.setImageHeightWidthRatio(item.sizeInfo.heightWidthRatio)
        }

        val k1 = item.margin
        val k2 = item.spaceInfo
        val k3 = item.padding
        val bool = item.title.isTurnOn
        val k4 = item.cardDimension
        val k5 = 2

        // ProductCardViewHolder2 passes 3 in the last slot where this holder passes 2.
        ViewPaddingHelper.applyPadding(itemView, k1, k2, k3, bool, k4, k5)
    }
}
