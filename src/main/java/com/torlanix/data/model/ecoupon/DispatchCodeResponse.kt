package com.torlanix.data.model.ecoupon

/** The shop's answer to a redeemed code: its return code, message and what the code was. */
data class DispatchCodeResponse(
    val returnCode: String? = null,
    val message: String? = null,
    val dispatchResult: DispatchResult? = null,
) {
    data class DispatchResult(val promoCodeType: DispatchCodeType? = null)
}
