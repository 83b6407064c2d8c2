package app.cms.holder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.cms.item.CmsProductBItem
import app.productcard.view.ProductCardView
import ui.pages.BannerClickActions
import app.util.ViewPaddingHelper
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.utils.setSalePageTag

/**
 * ViewHolder for binding and attaching CMS product card data.
 * Handles lifecycle-aware UI setup and interaction for CMS product card components.
 *
 * @param itemView The root view of this ViewHolder.
 * @param mOnCmsProductClickListener A listener for CMS product card interactions.
 * @param viewModelStoreOwner The ViewModelStoreOwner used when attaching the product card.
 * @param lifecycleOwner The LifecycleOwner used when attaching the product card.
 */
class ProductCardViewHolder(
    itemView: ProductCardView,
    val mOnCmsProductClickListener: BannerClickActions.CmsProductClickListener,
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?,
) : CmsViewHolder<CmsProductBItem>(itemView), ProductCardLifecycle {

    /** The sale page id, or 0 when there is none. */
    private var salePageId = 0

    override fun bind(productB: CmsProductBItem) {
        val salePageInfo = productB.salePage

        // Hidden sale pages are tagged by their code, other pages by their id, and a missing page
        // gets a null tag.
        val salePageKey = when {
            SalePageKindDef.Hidden == salePageInfo?.statusDef -> {
                salePageInfo?.salePageCode
            }
            salePageInfo != null -> {
                salePageInfo.salePageId.toString()
            }
            else -> null
        }

        salePageId = salePageInfo?.salePageId ?: 0

        itemView.setSalePageTag(salePageKey)

        // Clicks go through CmsItemClickHandler with kind 0, which casts the target back to this
        // holder.
        itemView.setOnClickListener(CmsItemClickHandler(0, this, productB))

        (itemView as? ProductCardView)?.run {
            // Invisible, not gone, so an empty card still takes up its grid space.
            this.setProductCardVisibility(
                if (salePageInfo == null) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            )

            this.setImageHeightWidthRatio(productB.cardSetting.heightWidthRatio)
        }

        ViewPaddingHelper.applyPadding(
            itemView,
            productB.margin,
            productB.spaceInfo,
            productB.padding,
            productB.title.isTurnOn(),
            productB.cardDimension,
            2
        )
    }

    /**
     * Attaching is skipped if either owner is null.
     */
    override fun attach() {
        val contextStoreOwner = viewModelStoreOwner ?: return
        val contextLifecycleOwner = lifecycleOwner ?: return

        (itemView as? ProductCardView)?.gridView?.bind(
            contextStoreOwner,
            contextLifecycleOwner,
            salePageId
        )
    }

    override fun detach() {
        (itemView as? ProductCardView)?.gridView?.reset()
    }
}
