/*
 * data and its button text default to empty, so only authUrl and returnCode can be null when the
 * answer omits them.
 */
package com.torlanix.data.model.login

/** The shop's own third-party account sign-in: the text of its button and the page that signs in. */
data class ThirdPartyAuthInfoRoot(
    val returnCode: String? = null,
    val data: Data = Data(),
) {
    data class Data(
        val thirdPartyBtnContent: String = "",
        val authUrl: String? = null,
    )
}
