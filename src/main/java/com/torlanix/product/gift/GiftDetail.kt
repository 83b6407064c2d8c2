package com.torlanix.product.gift

import com.google.gson.annotations.SerializedName

/** A gift that comes with sale pages: its id, title and picture. */
data class GiftDetail(
    @SerializedName("giftId") val giftId: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("picUrl") val picUrl: String? = null,
)

/** The shop's answer to a gift's detail: its return code (API0001 found) and the gift. */
data class GiftDetailReply(
    @SerializedName("returnCode") val returnCode: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: GiftDetail? = null,
)
