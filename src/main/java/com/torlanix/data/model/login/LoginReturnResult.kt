package com.torlanix.data.model.login

/** The answer of a social login or of a registration status check. */
data class LoginReturnResult(
    val returnCode: String? = null,
    val message: String? = null,
)
