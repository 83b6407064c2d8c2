package com.torlanix.data.model.promotion.v3

import java.math.BigDecimal

/** An item of a promotion basket: a SKU of a sale page, its quantity and what the basket shows of it. */
data class PromotionEngineCalculateSalePage(
    val price: BigDecimal,
    var qty: Int,
    val salePageId: Long,
    val saleProductSKUId: Long,
    val salePageImageUrl: String?,
    val skuDisplayTitle: String?,
    val saleProductTitle: String?,
    val maxPurchase: Int,
    var salePagePromotionTags: List<String>?,
    val salePageGroupCode: String?,
    val salePageCategoryId: Int?,
    val subTotalAmount: BigDecimal?,
    var maxQty: Int?,
    val relatedItemGroupEntity: List<RelatedItemGroupEntity>?,
    val optionalTypeDef: String?,
)
