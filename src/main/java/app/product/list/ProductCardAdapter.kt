/*
 * Binds a list of product card data into ProductCardView rows of a RecyclerView. Each bind turns
 * one raw item into a ProductCardEntity, defaulting null fields. It hands the entity to the view,
 * sets page-specific tracking and add-to-cart mode from the view's page type, and attaches a click
 * listener. Callers set items, pageType and clickListener; pageType is read only when a holder is
 * created.
 */
package app.product.list

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.cms.ProductCardData
import app.productcard.ProductCardEntity
import app.productcard.ProductCardViewAttr
import app.resources.ContentDescriptionStrings
import app.time.DateTime

import com.torlanix.base.config.SoldOutActionType
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepagev2info.SalePageKindDef

import java.math.BigDecimal

import tracking.action.CustomPageCartMode
import tracking.action.HiddenPageCartMode
import tracking.action.MainPageCartMode

import ui.pages.CmsPageType

public class ProductCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replacing this list does not notify the RecyclerView; the caller must do that.
     */
    public var items: List<ProductCardData> = emptyList()

    /**
     * Captured into each view at creation, so a later change only affects holders created
     * afterwards.
     */
    public var pageType: CmsPageType = CmsPageType.MainPage

    /**
     * Read at bind time, so a later change reaches a row only when that row is bound again.
     */
    public var clickListener: ((ProductCardData) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    /**
     * Every view type yields the same holder kind, which the cast in onBindViewHolder relies on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductCardViewHolder(
            ProductCardView(parent.context, pageType),
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ProductCardViewHolder
        val data = items[position]
        val listener = clickListener

        // Falls back to the sale page id as text; toIntOrNull later turns a non-numeric id into
        // null.
        val skuId = data.skuId ?: data.salePageId.toString()
        val kind = SalePageKindDef.from(data.kind)
        val title = data.title.orEmpty()
        val displayTags = data.displayTags.orEmpty()
        // A null quantity counts as in stock; only an exact zero marks the card sold out.
        val isSoldOut = data.sellingQty != null && data.sellingQty == 0
        val sellingStartDateTime = DateTime(data.sellingStartDateTime.toLong())
        val suggestPrice = data.suggestPrice ?: BigDecimal.ZERO
        val price = data.price ?: BigDecimal.ZERO
        val priceDisplayType = PriceDisplayType.Price
        val tax = BigDecimal.ZERO
        val soldOutActionType = SoldOutActionType.from(data.soldOutActionType)
        val meta = data.meta ?: MetaFieldModel()

        // sellingStartDateTime is treated as epoch milliseconds, and a start later than now marks
        // the card as coming soon.
        val entity = ProductCardEntity(
            salePageId = data.salePageId,
            title = title,
            displayTags = displayTags,
            singlePicUrl = data.singlePicUrl,
            price = price,
            suggestPrice = suggestPrice,
            priceDisplayType = priceDisplayType,
            pairsPrice = tax,
            pairsPoint = 0,
            multiplePicUrls = emptyList(),
            isSoldOut = isSoldOut,
            isComingSoon = data.sellingStartDateTime.toLong() > System.currentTimeMillis(),
            sellingStartDateTime = sellingStartDateTime,
            skuId = skuId.toIntOrNull(),
            statusDef = kind,
            soldOutActionType = soldOutActionType,
            sellingQty = 0,
            pricePromotion = emptyList(),
            isRestricted = false,
            metaFields = meta,
        )

        val productCardView = holder.productCardView
        productCardView.bind(
            entity,
            ProductCardViewAttr(false, imgRatio = CmsProductCardEdge(1.0)),
        )

        // Uses the page type stored on the view, not the adapter's current pageType; other page
        // types get no tracking or cart mode here.
        when (productCardView.cmsType) {
            CmsPageType.MainPage -> {
                productCardView.setTracking(productCardView.context.getString(ContentDescriptionStrings.ga_data_category_favorite_homepage))
                productCardView.setAddShoppingCartMode(MainPageCartMode())
            }
            CmsPageType.HiddenPage -> {
                productCardView.setTracking(productCardView.context.getString(ContentDescriptionStrings.ga_data_category_hiddenpage))
                productCardView.setAddShoppingCartMode(HiddenPageCartMode())
            }
            CmsPageType.CustomPage -> {
                productCardView.setTracking(productCardView.context.getString(ContentDescriptionStrings.ga_data_category_custompage))
                productCardView.setAddShoppingCartMode(CustomPageCartMode())
            }
            else -> Unit
        }

        productCardView.setOnClickListener(ActionClickListener(0, listener, data))
    }
}
