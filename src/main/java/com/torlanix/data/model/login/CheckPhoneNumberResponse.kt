package com.torlanix.data.model.login

/** Whether a phone number is valid for its country: API3701 valid, API3702 not, with the shop's message. */
data class CheckPhoneNumberResponse(
    val returnCode: String? = null,
    val message: String? = null,
)
