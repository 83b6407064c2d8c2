/*
 * Turns a token into a member reset-password request, wrapped by FlowableComposer.compose.
 * CountryLoginResultHandler uses it as the flatMap step that follows the token fetch.
 */
package app.account.view

import app.handlers.FlowableComposer
import com.torlanix.retrofit.TorlaNixApiClient

class ResetPasswordRequestFunction(
    private val countryCode: String,
    private val countryProfileId: Int,
    private val phoneNumber: String,
    private val registerData: LoginMainRepository
) : Function1<String, Any?> {

    override operator fun invoke(token: String): Any? {
        // The request uses the fixed values "AndroidApp" and "Mobile", and the token comes last.
        return FlowableComposer.compose(
            TorlaNixApiClient.instance.apiService.createTorlaNixMemberResetPasswordRequest(
                countryCode,
                countryProfileId,
                phoneNumber,
                registerData.appId,
                "AndroidApp",
                "Mobile",
                token
            )
        )
    }
}
