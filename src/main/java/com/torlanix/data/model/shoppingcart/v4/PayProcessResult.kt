package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/** The shop's answer to a checkout: its return code, message, and the order it created. */
data class PayProcessResult(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: Order? = null,
) {
    /** The order created: its code and what it costs. */
    data class Order(
        @SerializedName("OrderCode") val orderCode: String = "",
        @SerializedName("TotalPayment") val totalPayment: java.math.BigDecimal = java.math.BigDecimal.ZERO,
    )
}
