/*
 * data carries lineData and an errorMessage, and lineData's flags about the coupon binding default
 * to false. isThirdPartyNewRegistered sits at the top level beside returnCode.
 */
package com.torlanix.data.model.login

/** The answer of a LINE login-or-register call. */
data class SocialLoginRegisterResponse(
    val returnCode: String? = null,
    val isThirdPartyNewRegistered: Boolean? = null,
    val data: Data? = null,
) {
    data class Data(
        val lineData: LineData? = null,
        val errorMessage: String? = null,
    )

    /** isSync: the member's LINE coupons were bound; isRunOut: there were none left to bind. */
    data class LineData(
        val isSync: Boolean = false,
        val isRunOut: Boolean = false,
    )
}
