package com.torlanix.data.model.recommendprodcut

/** What analytics is told of recommended products: their source, the answer's id and the sale page. */
data class RecommendProductTrackingInfo(val source: String = "", val requestId: String = "", val salePageId: Int = 0)
