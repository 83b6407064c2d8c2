package com.torlanix.data.model.promotion.v3

/** A basket sent to the promotion engine to be calculated: the shop, the kind of calculation and its items. */
data class PromotionEngineCalculateRequest(
    val shopId: Int,
    val calculateType: Int,
    val salePageList: MutableList<PromotionEngineCalculateSalePage>,
)
