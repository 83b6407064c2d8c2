/*
 * Gson models of the back-in-stock notify service: the device's notify settings, a subscription
 * request in which every id is sent as a string, and the reply.
 */
package com.torlanix.backinstockalert

import com.google.gson.annotations.SerializedName

/** How this device is told of back-in-stock products: the e-mail its alerts go to, if one was given. */
data class NotifySettings(@SerializedName("emailNotification") val emailNotification: EmailNotification? = null) {
    /**
     * Both levels default to null, so a settings reply without an e-mail gives a null
     * emailNotification or a null email.
     */
    data class EmailNotification(@SerializedName("email") val email: String? = null)
}

/** A back-in-stock subscription: who asks (member code, device guid), for what, and where to tell. */
data class BackInStockSubscribeRequest(
    @SerializedName("memberCode") val memberCode: String,
    @SerializedName("salePageId") val salePageId: String,
    @SerializedName("skuId") val skuId: String,
    @SerializedName("guid") val guid: String,
    @SerializedName("notificationType") val notificationType: String,
)

/** The notify service's answer: the member's alert count, or "success" for a subscription. */
data class BackInStockNotifyReply(
    @SerializedName("count") val count: Int = 0,
    @SerializedName("result") val result: String? = null,
)
