/*
 * message defaults to empty text, while data and its fields stay null when the answer omits them.
 */
package com.torlanix.data.model.login

/** The answer of a shop third-party account login: its return code, message and session data. */
data class LoginThirdPartyReturnCode(
    val returnCode: String? = null,
    val message: String = "",
    val data: Data? = null,
) {
    data class Data(
        val token: String? = null,
        val isThirdPartyNewRegistered: Boolean? = null,
    )
}
