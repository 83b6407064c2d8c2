/*
 * Binds the first screen's row models to their views. Each holder looks up its views once, when it
 * is constructed. bind runs again whenever a recycled holder gets a new row, so every bind resets
 * all the visibility, text and listeners it touches from the current item. Prices go through
 * PriceFormat, and the bundle row hands its item to a Compose lambda.
 */
package com.torlanix.product.firstscreen

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.viewpager.widget.ViewPager
import app.adapter.BaseViewHolder
import app.handlers.CmsResourceIds
import app.product.firstscreen.SalePageBundleComposableLambda
import app.product.firstscreen.model.SalePageBundleItem
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import formatting.PriceFormat
import sections.CartViewModel
import sections.LoginHintItem
import pager.BannerPagerAdapter
import sections.PageChangeItem

/** The sale page's pictures; a tap on one opens them all in the image viewer at it. */
class ProductPagerViewHolder(itemView: View) : BaseViewHolder<ProductPagerItem>(itemView) {
    private val pager: ViewPager = itemView.findViewById(CmsResourceIds.viewholder_product_pager_pager)
    private val indicator: TextView = itemView.findViewById(CmsResourceIds.viewholder_product_pager_indicator)

    /**
     * A new BannerPagerAdapter is built on each bind, so a recycled holder never shows an earlier
     * sale page's pictures.
     */
    override fun bind(item: ProductPagerItem) {
        pager.adapter = BannerPagerAdapter().apply {
            items.addAll(item.images)
            itemClickCallback = item.callback
        }
        val count = item.images.size
        // With 4 pictures the indicator starts at "1/4"; with none it is blank.
        indicator.text = if (count == 0) "" else "1/$count"
        // Removes the listener from an earlier bind, whose count could differ; without this, old
        // listeners would keep writing their own totals.
        pager.clearOnPageChangeListeners()
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Position is zero-based, so selecting position 2 of 4 shows "3/4".
            override fun onPageSelected(position: Int) {
                indicator.text = "${position + 1}/$count"
            }
        })
    }
}

/** The sale page's title, price, listed price, promotion label and tags. */
class ProductInfoViewHolder(itemView: View) : BaseViewHolder<ProductInfoItem>(itemView) {
    private val title: TextView = itemView.findViewById(CmsResourceIds.product_info_title)
    private val price: TextView = itemView.findViewById(CmsResourceIds.product_info_price)
    private val suggestPrice: TextView = itemView.findViewById(CmsResourceIds.product_info_suggest_price)
    private val promotion: TextView = itemView.findViewById(CmsResourceIds.product_info_promotion)
    private val tags: TextView = itemView.findViewById(CmsResourceIds.product_info_tags)

    override fun bind(item: ProductInfoItem) {
        title.text = item.title
        // compareTo ignores scale, unlike BigDecimal.equals, so 100 and 100.00 show a single
        // price, while 80 and 120 show a range.
        price.text = if (item.minPrice.compareTo(item.maxPrice) == 0) {
            PriceFormat.format(item.minPrice)
        } else {
            "${PriceFormat.format(item.minPrice)} - ${PriceFormat.format(item.maxPrice)}"
        }
        // The listed price shows, struck through, only above the price.
        suggestPrice.visibility = if (item.suggestPrice > item.maxPrice) View.VISIBLE else View.GONE
        suggestPrice.text = PriceFormat.format(item.suggestPrice)
        // OR-ing the flag is idempotent, so repeated binds leave it set once.
        suggestPrice.paintFlags = suggestPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        val promotionPrice = item.promotionPrice?.let {
            itemView.context.getString(app.handlers.StringResources.product_promotion_price, PriceFormat.format(it))
        }
        // An empty label counts as missing. A label and a price are joined by two spaces, and with
        // neither present the row hides.
        val promotionText = listOfNotNull(item.promotionLabel?.takeIf { it.isNotEmpty() }, promotionPrice).joinToString("  ")
        promotion.visibility = if (promotionText.isEmpty()) View.GONE else View.VISIBLE
        promotion.text = promotionText
        tags.visibility = if (item.tags.isEmpty()) View.GONE else View.VISIBLE
        // [new, hot] shows "#new  #hot".
        tags.text = item.tags.joinToString("  ") { "#$it" }
    }
}

/** A promotion, gift or coupon that applies to the sale page. */
class ApplicableActivityRowViewHolder(itemView: View) : BaseViewHolder<ProductApplicableActivityDetailModel>(itemView) {
    private val title: TextView = itemView.findViewById(CmsResourceIds.product_activity_title)
    private val type: TextView = itemView.findViewById(CmsResourceIds.product_activity_type)

    override fun bind(item: ProductApplicableActivityDetailModel) {
        title.text = item.title
        // The when must cover every ActivityType, so a new enum value needs its own string branch
        // here.
        type.setText(
            when (item.type) {
                ProductApplicableActivityDetailModel.ActivityType.ECoupon -> app.handlers.StringResources.product_activity_coupon
                ProductApplicableActivityDetailModel.ActivityType.Gift -> app.handlers.StringResources.product_activity_gift
                ProductApplicableActivityDetailModel.ActivityType.Promotion -> app.handlers.StringResources.product_activity_promotion
            },
        )
    }
}

/** The delivery and payment row: how the sale page ships. */
class DeliveryPaymentViewHolder(itemView: View) : BaseViewHolder<CartViewModel>(itemView) {
    private val summary: TextView = itemView.findViewById(CmsResourceIds.product_delivery_summary)

    override fun bind(item: CartViewModel) {
        summary.text = item.shippingSummary
    }
}

/** The hint that asks a guest to sign in. */
class LoginHintViewHolder(itemView: View) : BaseViewHolder<LoginHintItem>(itemView) {
    override fun bind(item: LoginHintItem) {
        // The first screen's bind always passes true.
        itemView.isEnabled = item.isEnabled
    }
}

/** The row that leads to the second screen. */
class PageChangeViewHolder(itemView: View) : BaseViewHolder<PageChangeItem>(itemView) {
    override fun bind(item: PageChangeItem) {
    }
}

/** A bundle sale page's sale pages, drawn by Compose; a tap opens the bundle page. */
class SalePageBundleViewHolder(itemView: View) : BaseViewHolder<SalePageBundleItem>(itemView) {
    override fun bind(item: SalePageBundleItem) {
        // The ComposeView is looked up on each bind, and setContent replaces what the previous
        // item drew.
        val composeView = itemView.findViewById<ComposeView>(CmsResourceIds.compose_container)
        val content = SalePageBundleComposableLambda(item, composeView)
        composeView.setContent { content() }
    }
}
