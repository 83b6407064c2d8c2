/*
 * Loads one promotion's detail by id and turns it into a flat list of grid cells with itemsOf.
 * Both go to PromotionAdapter on a two-column grid whose span sizes come from the cells. Loading
 * runs again when shouldRefresh is set and the page resumes. Every load's subscription goes into
 * disposables, which are cleared with the view, and PromotionFragmentHost routes the adapter's
 * cell taps back to this fragment.
 */
package com.torlanix.module.promotion.ui.v1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.handlers.FlowableComposer
import app.helper.PromotionConditionChecker
import app.ui.listeners.FragmentChangeObserver
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.promotion.PromotionDetail
import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment
import com.torlanix.product.RestrictedProductDialog
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.disposables.CompositeDisposable

/**
 * A promotion's page (v1; its id in the arguments, "promotionId"): its name and period, its rules and
 * its products two a row, each with its add-to-cart button; a product opens its product page (a
 * restricted one asks the visitor's age first). A gift promotion's products show the gift's header,
 * and where they are many, the first [SHOWN_PRODUCTS] and a link to all of them.
 */
class PromoteActivityDetailFragmentV2 : ActionBarFragment() {
    private val disposables = CompositeDisposable()
    val adapter = PromotionAdapter(PromotionFragmentHost(this))

    /** An add to the cart happened: the page loads again when it shows next. */
    var shouldRefresh = false
    /**
     * Read from the arguments in onViewCreated; it picks the navigationSource text.
     */
    var isFromShoppingCart = false

    /** Where the product pages it opens are told they come from. */
    val navigationSource: String get() = if (isFromShoppingCart) "shoppingcart_promotion" else "promotion"

    /** What a restricted product's page opens with once the visitor says they are of age. */
    val couponParams: String get() = navigationSource

    private var progressView: View? = null
    private var emptyView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.promote_v1_detail_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isFromShoppingCart = arguments?.getBoolean(PromoteDetailFragment.ARG_IS_SHOPPING_CART, false) == true
        progressView = view.findViewById(R.id.promote_v1_progress)
        emptyView = view.findViewById(R.id.promote_v1_empty)
        val list = view.findViewById<RecyclerView>(R.id.promote_v1_list)
        list.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The cell at each position decides how many of the 2 columns it takes.
                override fun getSpanSize(position: Int): Int = adapter.items[position].getSpanSize()
            }
        }
        list.adapter = adapter
        // A visitor who says they are of age uncovers the restricted products' pictures.
        RestrictedProductDialog.restrictedState.observe(viewLifecycleOwner, FragmentChangeObserver(this, 0))
        load()
    }

    override fun onResume() {
        super.onResume()
        if (shouldRefresh) {
            // Cleared before loading, so one set flag gives exactly one reload.
            shouldRefresh = false
            load()
        }
    }

    private fun load() {
        // Takes the id whatever its stored type: 123 and "123" both give 123, while a missing or
        // non-numeric value gives 0.
        val id = arguments?.get(PromoteDetailFragment.ARG_PROMOTION_ID)?.toString()?.toIntOrNull() ?: 0
        progressView?.visibility = View.VISIBLE
        // An answer without data and a failed call both end in showFailed, which hides the
        // progress and shows the empty view.
        disposables.add(
            FlowableComposer.compose(TorlaNixApiClient.instance.promotionV2Service.getPromotionV2Detail(id, AppConfig.getShopId()))
                .subscribe({ response -> response.data?.let { show(PromotionDetail.from(it)) } ?: showFailed() }, { showFailed() }),
        )
    }

    private fun show(detail: PromotionDetail) {
        progressView?.visibility = View.GONE
        adapter.setData(detail, itemsOf(detail, getString(R.string.promotion_v1_target_title)))
    }

    private fun showFailed() {
        progressView?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        // Uses clear rather than dispose, so the container still accepts subscriptions if the view
        // is made again.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        /** A gift promotion's products the page shows before its link to all of them. */
        const val SHOWN_PRODUCTS = 4

        /** The page's cells: banner, rules, the products' header, the products two a row, and for many gift products the link to all. */
        @JvmStatic
        fun itemsOf(detail: PromotionDetail, defaultTitle: String): List<PromotionItem> {
            // Worked example: a gift promotion with 7 products gives banner, rules, gift header,
            // four badge cells alternating left and right, then the more link holding all 7. A
            // plain promotion with 3 products gives banner, rules, target header, left, right,
            // left and a spacer.
            val data = detail.PromotionDetail
            val freeGift = PromotionConditionChecker.isFreeGiftPromotion(data.PromotionConditionType, data.PromotionConditionDiscountType)
            val items = arrayListOf(PromotionItem.PromotionBannerItem(), PromotionItem.PromotionDescriptionItem())
            items += if (freeGift) PromotionItem.FreeGiftHeaderItem() else PromotionItem.PromotionTargetHeaderItem(defaultTitle)
            // Only gift promotions are cut to SHOWN_PRODUCTS; other promotions show every product.
            val shown = if (freeGift) detail.SalePageList.take(SHOWN_PRODUCTS) else detail.SalePageList
            shown.forEachIndexed { index, salePage ->
                val canAdd = !salePage.IsSoldOut
                // Even indices go left and odd ones right; a sold-out product still gets its cell,
                // but with canAdd false.
                items += when {
                    index % 2 == 1 && freeGift -> PromotionItem.RightSalePageBadgeItem(salePage, canAdd)
                    index % 2 == 1 -> PromotionItem.RightSalePageItem(salePage, canAdd)
                    freeGift -> PromotionItem.LeftSalePageBadgeItem(salePage, canAdd)
                    else -> PromotionItem.LeftSalePageItem(salePage, canAdd)
                }
            }
            // An odd count leaves the last row half full, so a spacer fills its right half.
            if (shown.size % 2 == 1) items += PromotionItem.SpacerItem()
            if (shown.size < detail.SalePageList.size) {
                // The link carries the full list, not just the products shown.
                items += PromotionItem.FreeGiftMoreItem().apply { salePages = ArrayList(detail.SalePageList) }
            }
            return items
        }
    }
}
