package com.torlanix.backinstockalert

import com.google.gson.annotations.SerializedName

/** A member's back-in-stock alert on SKU skuId of sale page salePageId. */
data class BackInStockRequest(
    @SerializedName("salePageId") val salePageId: Int,
    @SerializedName("skuId") val skuId: Int,
)

/**
 * The alert service's answer: its return code (API0001 done, API0002 not signed in), message, and
 * the SKUs of the sale page the member has alerts on.
 */
data class BackInStockReply(
    @SerializedName("returnCode") val returnCode: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("skuIds") val skuIds: List<Int>? = null,
)
