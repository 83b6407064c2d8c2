package com.torlanix.data.model.login

/** The answer to the member's reset-password check, with the shop's message. */
data class ConfirmResetPasswordMultiFactorAuthData(
    val returnCode: ConfirmResetPasswordMultiFactorAuthReturnCode? = null,
    val message: String? = null,
)
