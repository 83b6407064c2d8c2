/*
 * Declares the callbacks PromotionBasketLayout implements for its rows. Each passes the ids that,
 * together with the related item groups, find the row's item in the basket's request; the removal
 * callbacks also pass the row's adapter position.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.view.View
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import java.math.BigDecimal

/** What a basket row's buttons ask of the basket: one more or one less of an item, or its removal. */
interface BasketItemListener {
    fun onIncreaseQty(salePageId: Long, saleProductSKUId: Long, skuDisplayTitle: String, price: BigDecimal, imageUrl: String, title: String, relatedItemGroups: List<RelatedItemGroupEntity>?)

    fun onIncreaseUnavailable(view: View)

    fun onDecreaseQty(salePageId: Long, saleProductSKUId: Long, skuDisplayTitle: String, price: BigDecimal, imageUrl: String, title: String, relatedItemGroups: List<RelatedItemGroupEntity>?)

    /**
     * In the basket, taking away the last piece removes the item just as the delete button does.
     */
    fun onDecreaseLastQty(position: Int, salePageId: Long, saleProductSKUId: Long, title: String, relatedItemGroups: List<RelatedItemGroupEntity>?)

    fun onDeleteItem(position: Int, salePageId: Long, saleProductSKUId: Long, title: String, relatedItemGroups: List<RelatedItemGroupEntity>?)
}
