/*
 * Reads a quick checkout payment answer, whose returnCode is sorted by
 * QuickCheckoutPaymentReturnCode.from. QuickCheckoutRequestBody sends the shop code as ShopCode.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

/** The shop's answer to a quick checkout's payment: its return code and message, and the payment page's address. */
data class QuickCheckoutPayment(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: Data? = null,
) {
    /**
     * appPaymentUrl is null when the answer has no Data or no address.
     */
    data class Data(@SerializedName("AppPaymentUrl") val appPaymentUrl: String? = null)
}

/** What a quick checkout's payment answer means: API0009 its payment page; API7001..API7004 why it can't be paid now. */
enum class QuickCheckoutPaymentReturnCode {
    API0009,

    /** The order must be changed in the cart. */
    API7001,

    /** The order's data failed its check. */
    API7002,

    /** It can't be paid now. */
    API7003,

    /** A store must be chosen first. */
    API7004,

    Unknown;

    companion object {
        @JvmStatic
        fun from(returnCode: String?): QuickCheckoutPaymentReturnCode = entries.firstOrNull { it.name == returnCode } ?: Unknown
    }
}

/** The quick checkout's payment request: the shop whose quick order the signed-in member pays. */
data class QuickCheckoutRequestBody(@SerializedName("ShopCode") val shopCode: String)
