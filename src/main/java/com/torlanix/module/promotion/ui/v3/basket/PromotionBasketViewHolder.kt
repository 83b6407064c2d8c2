/*
 * Builds one basket row in code rather than from a layout: a title that fills the free width, then
 * the less button, the quantity, and the more and remove buttons, in that order. bind fills the
 * row from a PromotionEngineCalculateSalePage. On every call it replaces the three click
 * listeners, so each carries the sale page now shown; a recycled holder is bound to other pages,
 * and old listeners would act on the wrong item.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import price.PriceFormat
import promotion.basket.listeners.BasketActionClickListener
import promotion.basket.listeners.ItemClickListener
import promotion.basket.listeners.SalePageClickListener

/** A row of the promotion basket: an item's title, price and quantity, with less, more and remove buttons. */
class PromotionBasketViewHolder(val basketItemView: LinearLayout, val listener: BasketItemListener) : RecyclerView.ViewHolder(basketItemView) {
    private val titleView = TextView(basketItemView.context)
    private val decreaseView = button("−")
    private val qtyView = TextView(basketItemView.context).apply { gravity = Gravity.CENTER; minWidth = 60 }

    /** The "more" button; activated while the item's quantity is below the most one may buy. */
    val actionView = button("+")
    private val deleteView = button("×")

    init {
        basketItemView.orientation = LinearLayout.HORIZONTAL
        basketItemView.gravity = Gravity.CENTER_VERTICAL
        // Width 0 with weight 1 lets the title take whatever width the buttons after it leave.
        basketItemView.addView(titleView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        listOf(decreaseView, qtyView, actionView, deleteView).forEach { basketItemView.addView(it) }
    }

    private fun button(label: String) = TextView(basketItemView.context).apply { text = label; textSize = 18f; setPadding(24, 8, 24, 8) }

    fun bind(salePage: PromotionEngineCalculateSalePage) {
        // The title joins the product title (empty when null) and the formatted price, with two
        // spaces between them.
        titleView.text = "${salePage.saleProductTitle.orEmpty()}  ${PriceFormat.format(salePage.price)}"
        qtyView.text = basketItemView.context.getString(R.string.promotion_basket_item_quantity, salePage.qty.toString())
        // For example, qty 3 with maxPurchase 3 leaves the more button not activated, and qty 2
        // activates it.
        actionView.isActivated = salePage.qty < salePage.maxPurchase
        actionView.setOnClickListener(BasketActionClickListener(0, this, salePage))
        decreaseView.setOnClickListener(SalePageClickListener(0, salePage, this))
        deleteView.setOnClickListener(ItemClickListener(0, this, salePage))
    }

}
