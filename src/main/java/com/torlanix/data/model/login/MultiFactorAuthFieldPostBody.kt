package com.torlanix.data.model.login

/** The member's answers to the reset-password check. */
data class MultiFactorAuthFieldPostBody(
    val countryId: Int,
    val cellPhone: String,
    val countryCode: String,
    val regionId: Int,
    val multiFactorAuthFields: List<MultiFactorAuthField>,
)
