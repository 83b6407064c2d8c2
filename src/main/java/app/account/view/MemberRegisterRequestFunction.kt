/*
 * Turns a token into a member register request that carries the country code, profile id, phone
 * number and the repository's app id. The request is wrapped by FlowableComposer.compose, which
 * makes it usable as a flatMap step after a token fetch.
 */
package app.account.view

import app.handlers.FlowableComposer
import com.torlanix.retrofit.TorlaNixApiClient

class MemberRegisterRequestFunction(
    private val countryCode: String,
    private val countryProfileId: Int,
    private val phoneNumber: String,
    private val registerData: LoginMainRepository
) : Function1<String, Any?> {
    /**
     * The token is the last request argument, after the app id from the repository.
     */
    override operator fun invoke(token: String): Any? {
        return FlowableComposer.compose(
            TorlaNixApiClient.instance.apiService.createTorlaNixMemberRegisterRequest(
                countryCode,
                countryProfileId,
                phoneNumber,
                registerData.appId,
                token
            )
        )
    }
}
