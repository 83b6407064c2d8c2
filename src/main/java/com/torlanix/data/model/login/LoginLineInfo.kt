/*
 * channelId sits inside a nullable data block, so either level may be missing.
 */
package com.torlanix.data.model.login

/** The shop's LINE login channel; an empty channel id: no LINE login. */
data class LoginLineInfo(
    val returnCode: String? = null,
    val data: Data? = null,
) {
    data class Data(val channelId: String? = null)
}
