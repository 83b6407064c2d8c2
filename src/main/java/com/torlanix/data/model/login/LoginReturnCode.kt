package com.torlanix.data.model.login

/** The answer of a member login, registration or password call: its return code, message and data. */
data class LoginReturnCode(
    val ReturnCode: String? = null,
    val Message: String = "",
    val Data: String? = null,
)
