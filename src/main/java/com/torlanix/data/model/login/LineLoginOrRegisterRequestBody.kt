/*
 * Groups the call into four parts: the LINE token and how the login was made; where the request
 * came from, as channel, origin, app version and device; and a referee whose fields may all be
 * null.
 */
package com.torlanix.data.model.login

/** The body of a LINE login-or-register call. */
data class LineLoginOrRegisterRequestBody(
    val type: String,
    val data: LineData,
    val originate: Originate,
    val referee: Referee,
) {
    data class LineData(
        val lineToken: String,
        val wayOfLogin: String,
        val useProfileInfo: Boolean,
    )

    data class Originate(
        val originateChannel: String,
        val originate: String,
        val version: String,
        val deviceId: String,
    )

    data class Referee(
        val refereeCode: String?,
        val refereeId: String?,
        val refereeType: String?,
        val refereeShoppingCode: String?,
    )
}
