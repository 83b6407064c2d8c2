/*
 * Pairs a v2 promotion with its products in the shorter SalePageShort form. from keeps the
 * PromotionV2Data itself as the detail and maps each PromoteSalePageList to one SalePageShort.
 */
package com.torlanix.data.model.promotion

import com.torlanix.data.model.promotion.v2.PromotionV2Data
import com.torlanix.data.model.salepage.SalePageShort
import java.math.BigDecimal

/**
 * A promotion as the v1 detail page shows it: its detail (name, rules, period, condition and
 * discount type) from the shop's promotion answer (api/promotion/v2/{id}) and its products.
 */
class PromotionDetail(@JvmField val PromotionDetail: PromotionV2Data, @JvmField val SalePageList: List<SalePageShort>) {
    companion object {
        @JvmStatic
        fun from(data: PromotionV2Data): PromotionDetail = PromotionDetail(
            data,
            data.salePageList.map {
                // The product's single image becomes both PicUrl and a one-item PicList. Null
                // prices become zero, and the sold-out action comes through its getter, which
                // turns null into an empty string.
                SalePageShort(
                    it.SalePageId, it.Title, it.SalePageImageUrl, listOf(it.SalePageImageUrl), SuggestPrice = it.SuggestPrice ?: BigDecimal.ZERO,
                    Price = it.Price ?: BigDecimal.ZERO, SoldOutActionType = it.soldOutActionType, IsSoldOut = it.IsSoldOut, isRestricted = it.IsRestricted,
                )
            },
        )
    }
}
