/*
 * Sends the phone check and the two social register calls through the shared API client, and
 * parses each raw result with ResponseParser. The access token and shop id given at construction
 * go with both register calls.
 */
package social.signin

import app.route.AuthFlow
import network.ResponseParser
import app.webapi.continuation.ApiClientProvider

class SocialSignInRegisterRepository(
    private val mAccessToken: String,
    private val shopId: Int,
    verifyType: AuthFlow
) {

    /**
     * The client method takes the phone number before the country code, which is the reverse of
     * this method's parameters.
     */
    suspend fun checkPhoneNumber(countryCode: String?, cellPhone: String) =
        ResponseParser.parse(ApiClientProvider.getApi().checkPhoneNumber(
            cellPhone,
            countryCode
        ))

    suspend fun createFacebookRegisterRequest(countryId: Int, countryCode: String?, cellPhone: String) =
        ResponseParser.parse(ApiClientProvider.getApi().createFacebookMemberRegisterRequest(
            mAccessToken,
            countryCode,
            countryId,
            cellPhone,
            shopId
        ))

    /**
     * Unlike the Facebook call, the token goes after the shop id here, and a fixed "AppLineLogin"
     * value is sent last.
     */
    suspend fun createLineRegisterRequest(countryId: Int, countryCode: String?, cellPhone: String) =
        ResponseParser.parse(ApiClientProvider.getApi().createLineMemberRegisterRequest(
            countryCode,
            countryId,
            cellPhone,
            shopId,
            mAccessToken,
            "AppLineLogin"
        ))
}
