/*
 * Describes each row of a promotion detail grid as a PromotionItem that gives a view type, a span
 * size and a way to fill a RecyclerView holder. Each bind casts the holder to the class that goes
 * with its view type, so the holder passed in must have been created for that type or a
 * ClassCastException follows. Several item classes share a view type (both headers use 4, both
 * more links 6, every sale page card 3), so holders are recycled among them and each bind resets
 * the view state it touches. Sale page cards get mirrored left and right margins and a must-buy
 * line that is shown or hidden.
 */
package com.torlanix.module.promotion.ui.v1

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import app.handlers.AppState
import app.ColorRes
import app.handlers.StringResources
import app.helper.PromotionConditionChecker
import app.ui.ThemeColors
import app.ui.listeners.PromotionBannerView
import app.ui.salepage.PromotionItemView
import theme.ThemeColorRes

import com.torlanix.category.FreeGiftSalePageListFragment
import com.torlanix.data.model.promotion.PromotionDetail
import com.torlanix.data.model.salepage.SalePageShort

import listing.PromotionSalePageFilter

import promotion.PromotionStringRes

import args.SalePageListArgs

import tracking.action.AddToCartDisabledMode
import tracking.action.ShoppingCartAddToCartAction

import navigation.ActivityNavigator

/**
 * Items keep their own data; the PromotionDetail passed to bind is read only by the banner,
 * description and promotion target header items.
 */
abstract class PromotionItem {

    /**
     * Computed once, on first use of the companion, from AppState.context, so that context must be
     * ready before any item is bound.
     */
    companion object {
        // Item margins in pixels (8dp and 5dp)
        val marginLarge = com.google.crypto.tink.streamingaead.b_2.a(AppState.context, 8f)
        val marginSmall = com.google.crypto.tink.streamingaead.b_2.a(AppState.context, 5f)
    }

    abstract fun getViewType(): Int

    /**
     * Grid spans the item takes: 2 for full-row items, 1 for sale page cards and the spacer.
     */
    abstract fun getSpanSize(): Int

    abstract fun bind(holder: RecyclerView.ViewHolder, model: PromotionDetail)

    class PromotionBannerItem : PromotionItem() {

        override fun getViewType() = 1

        override fun getSpanSize() = 2

        override fun bind(holder: RecyclerView.ViewHolder, model: PromotionDetail) {
            val bannerHolder = holder as PromotionBannerView
            bannerHolder.view.bind(model)
        }
    }

    class PromotionDescriptionItem : PromotionItem() {

        override fun getViewType() = 2

        override fun getSpanSize() = 2

        override fun bind(holder: RecyclerView.ViewHolder, model: PromotionDetail) {
            val descriptionHolder = holder as PromotionDescriptionViewHolder
            descriptionHolder.view.bind(model)
        }
    }

    /**
     * getSpanSize is final, so every card, left or right, with or without badge, takes exactly one
     * span.
     */
    abstract class SalePageItem(
            val salePage: SalePageShort,
            val addToCartEnabled: Boolean
    ) : PromotionItem() {

        override fun getViewType() = 3

        final override fun getSpanSize() = 1

        override fun bind(holder: RecyclerView.ViewHolder, model: PromotionDetail) {
            val salePageHolder = holder as SalePageViewHolder
            salePageHolder.promotionItemView.setData(salePage)
            // The cart button mode is chosen on every bind because a recycled card may have shown
            // a product with the other setting.
            salePageHolder.promotionItemView.setAddShoppingCartBtnMode(
                    if (addToCartEnabled) ShoppingCartAddToCartAction()
                    else AddToCartDisabledMode())
        }
    }

    open class LeftSalePageItem(
            salePage: SalePageShort,
            addToCartEnabled: Boolean
    ) : SalePageItem(salePage, addToCartEnabled) {

        /**
         * Runs the shared card binding, then replaces the layout params: 8dp left, 0 top, 5dp
         * right, 8dp bottom. With a right card next to it the gap between them is 5 + 5 = 10dp,
         * while the outer edges get 8dp.
         */
        override fun bind(holder: RecyclerView.ViewHolder, model: PromotionDetail) {
            super.bind(holder, model)
            val params = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(PromotionItem.marginLarge, 0, PromotionItem.marginSmall, PromotionItem.marginLarge)
            }
            holder.itemView.layoutParams = params

            (holder.itemView as? PromotionItemView)?.hideMustBuyLine()
        }
    }

    class LeftSalePageBadgeItem(
            salePage: SalePageShort,
            addToCartEnabled: Boolean
    ) : LeftSalePageItem(salePage, addToCartEnabled) {

        /**
         * Same view type as the plain card, so badge and plain cards share SalePageViewHolder
         * instances.
         */
        override fun getViewType() = 3

        /**
         * super.bind already sets the same margins and calls hideMustBuyLine; showMustBuyLine runs
         * after it and so decides the final state, which is why the order must stay.
         */
        override fun bind(holder: RecyclerView.ViewHolder, model: PromotionDetail) {
            super.bind(holder, model)
            val params = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(PromotionItem.marginLarge, 0, PromotionItem.marginSmall, PromotionItem.marginLarge)
            }
            holder.itemView.layoutParams = params

            (holder.itemView as? PromotionItemView)?.showMustBuyLine()
        }
    }

    open class RightSalePageItem(
            salePage: SalePageShort,
            addToCartEnabled: Boolean
    ) : SalePageItem(salePage, addToCartEnabled) {

        /**
         * Mirror of the left card: 5dp left, 8dp right, 8dp bottom, nothing on top, so the small
         * margins face the neighbouring card.
         */
        override fun bind(holder: RecyclerView.ViewHolder, model: PromotionDetail) {
            super.bind(holder, model)
            val params = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(PromotionItem.marginSmall, 0, PromotionItem.marginLarge, PromotionItem.marginLarge)
            }
            holder.itemView.layoutParams = params

            (holder.itemView as? PromotionItemView)?.hideMustBuyLine()
        }
    }

    class RightSalePageBadgeItem(
            salePage: SalePageShort,
            addToCartEnabled: Boolean
    ) : RightSalePageItem(salePage, addToCartEnabled) {

        override fun getViewType() = 3

        /**
         * As with the left badge card, super.bind hides the must-buy line first and the call below
         * shows it again.
         */
        override fun bind(holder: RecyclerView.ViewHolder, model: PromotionDetail) {
            super.bind(holder, model)
            val params = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(PromotionItem.marginSmall, 0, PromotionItem.marginLarge, PromotionItem.marginLarge)
            }
            holder.itemView.layoutParams = params

            (holder.itemView as? PromotionItemView)?.showMustBuyLine()
        }
    }

    class PromotionTargetHeaderItem(val defaultTitle: String) : PromotionItem() {
        /**
         * Null until the first bind, then holds the title last shown.
         */
        var title: String? = null

        override fun getViewType() = 4

        override fun getSpanSize() = 2

        override fun bind(holder: RecyclerView.ViewHolder, model: PromotionDetail) {
            val headerHolder = holder as PromotionHeaderViewHolder
            // Set on every bind because FreeGiftHeaderItem shares view type 4 and shows the
            // divider on the same recycled holders.
            headerHolder.sectionHeader.divider.visibility = View.GONE
            val result = model.PromotionDetail
            // When the check is true for this condition type and discount type, the generic
            // promotion products string replaces defaultTitle.
            val isPromotionTarget =
                    PromotionConditionChecker.check(result.PromotionConditionType, result.PromotionConditionDiscountType)
            val title =
                    if (isPromotionTarget) AppState.context.getString(StringResources.promotion_products)
                    else defaultTitle
            this.title = title

            headerHolder.sectionHeader.setTitle(title)
        }
    }

    class FreeGiftHeaderItem : PromotionItem() {

        override fun getViewType() = 4

        override fun getSpanSize() = 2

        override fun bind(holder: RecyclerView.ViewHolder, model: PromotionDetail) {
            val headerHolder = holder as PromotionHeaderViewHolder
            headerHolder.sectionHeader.divider.visibility = View.VISIBLE
            val title = AppState.context.resources.getString(PromotionStringRes.promotion_header_freegift_target)
            headerHolder.sectionHeader.setTitle(title)
            headerHolder.sectionHeader.setBackgroundColor(
                    AppState.context.resources.getColor(ColorRes.promote_freegift_target_product_bg))
        }
    }

    /**
     * salePages and categoryId are read inside the click listener, so values assigned after bind
     * still reach the opened screen.
     */
    class FreeGiftMoreItem : PromotionItem() {
        var salePages: ArrayList<SalePageShort>? = null
        var categoryId: Int = 0

        override fun getViewType() = 6

        override fun getSpanSize() = 2

        override fun bind(holder: RecyclerView.ViewHolder, model: PromotionDetail) {
            val holder = holder as MoreLinkViewHolder
            val moreLinkString = AppState.context.resources.getString(PromotionStringRes.promotion_more_target)
            holder.moreLink.text = moreLinkString
            val backgroundColor = ThemeColors.backgroundColor()
            with(holder.moreLink) {
                setBackgroundColor(backgroundColor)
                setTextColor(AppState.context.resources.getColor(ThemeColorRes.font_common_morelink))
                setOnClickListener {
                    // Without a listener on the holder the click does nothing; a listener of any
                    // type other than PromotionMoreLinkListener makes the cast below throw.
                    val holderWrapper = holder.listener ?: return@setOnClickListener

                    val categoryId = this@FreeGiftMoreItem.categoryId
                    val freeGiftSalePageList = this@FreeGiftMoreItem.salePages
                    val activity = (holderWrapper as PromotionMoreLinkListener).fragment.activity
                    val bundle = Bundle()
                    bundle.putInt("com.torlanix.category.freegiftsalepalgelistfragment.categoryid", categoryId)
                    // A null salePages list is stored as null; the opened screen has to read the
                    // same literal keys.
                    bundle.putParcelableArrayList("com.torlanix.category.freegiftsalepalgelistfragment.data", freeGiftSalePageList)
                    val navigator = ActivityNavigator.of(FreeGiftSalePageListFragment::class.java)
                    navigator.bundle = bundle
                    navigator.start(activity)
                }
            }
        }
    }

    /**
     * categoryId and filter are read at click time, not at bind time, so later changes to them
     * take effect.
     */
    class SalePageListMoreItem : PromotionItem() {
        var categoryId: Int = 0
        var filter: PromotionSalePageFilter? = null

        override fun getViewType() = 6

        override fun getSpanSize() = 2

        override fun bind(holder: RecyclerView.ViewHolder, model: PromotionDetail) {
            val holder = holder as MoreLinkViewHolder
            val moreLinkString = AppState.context.resources.getString(PromotionStringRes.promotion_more_target)
            holder.moreLink.text = moreLinkString
            val backgroundColor = ThemeColors.backgroundColor()
            with(holder.moreLink) {
                setBackgroundColor(backgroundColor)
                setTextColor(AppState.context.resources.getColor(ThemeColorRes.font_common_morelink))
                setOnClickListener {
                    // Same guard as the free-gift link: no listener means the click is ignored.
                    val holderWrapper = holder.listener ?: return@setOnClickListener
                    val categoryId = this@SalePageListMoreItem.categoryId
                    val filter = this@SalePageListMoreItem.filter
                    val moreLinkListener = holderWrapper as PromotionMoreLinkListener

                    // Opens the sale page list of this category through the router
                    val bundle = SalePageListArgs.createBundle(categoryId, filter)
                    SalePageListArgs.route("com.torlanix.base.router.args.SalePageListFragment", bundle)
                            .navigate(moreLinkListener.fragment.activity, null)
                }
            }
        }
    }

    /**
     * Fills one grid span with an empty cell; bind does nothing, so no holder cast happens here.
     */
    class SpacerItem : PromotionItem() {

        override fun getViewType() = 5

        override fun getSpanSize() = 1

        override fun bind(holder: RecyclerView.ViewHolder, model: PromotionDetail) = Unit
    }
}
