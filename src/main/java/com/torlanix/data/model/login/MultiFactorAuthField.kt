package com.torlanix.data.model.login

/** One field of the reset-password check: which, whether the shop uses it, and what the member entered. */
data class MultiFactorAuthField(
    val fieldName: AuthFieldType? = null,
    val isUsing: Boolean? = null,
    val value: String? = null,
)
