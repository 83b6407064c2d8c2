/*
 * Shows a list's product card by wrapping a grid card. bind looks up the product in the screen's
 * TraceData instead of RecommendProductStore, and the card's taps are routed to this view's click
 * listener and to onFavoriteClick.
 */
package com.torlanix.productcard.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.productcard.ProductCardViewAttr
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.trace.TraceData
import productcard.ProductCardItem
import tracking.action.WishListAddToCartAction

/**
 * A product card of a list: the grid card ([gridView]), its product looked up by sale page id in
 * its screen's [TraceData]. A tap on the card is a tap on this view; [onFavoriteClick] hears the
 * heart's taps.
 */
class ProductCardListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Fills the width, and its height follows the grid card's.
     */
    val gridView = ProductCardGridView(context)
    var onFavoriteClick: ((ProductCardItem) -> Unit)? = null
    private var observedOwner: LifecycleOwner? = null

    init {
        addView(gridView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Its cart button adds from the favourites.
        gridView.setAddShoppingCartMode(WishListAddToCartAction())
        // A tap on the card runs this view's own click listener.
        gridView.itemViewClickListener = { performClick() }
        gridView.setOnFavoriteButtonClickListener(object : ProductCardGridView.ButtonListener {
            // Always available, so the heart always shows.
            override val isAvailable = true

            override fun onClick(context: Context, product: ProductCardItem) {
                onFavoriteClick?.invoke(product)
            }
        })
    }

    fun bind(owner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, salePageId: Int) {
        // With no product for this sale page, the card keeps what it showed before.
        val item = ViewModelProvider(owner)[TraceData::class.java].productCardMap[salePageId] ?: return
        // Adds the grid card as an observer once per lifecycle owner.
        if (observedOwner !== lifecycleOwner) {
            observedOwner = lifecycleOwner
            lifecycleOwner.lifecycle.addObserver(gridView)
        }
        // Both the heart and the cart button always show here.
        gridView.bind(item, ProductCardViewAttr(true, true, CmsProductCardEdge(gridView.viewOption.imageRatio)))
    }
}
