/*
 * Builds a member register status request for a given token, combining it with the repository's
 * app id and the guid, device id and recaptcha token fixed at construction; returns the
 * FlowableComposer result untyped.
 */
package app.account.view

import app.handlers.FlowableComposer
import com.torlanix.retrofit.TorlaNixApiClient

class MemberRegisterStatusRequest(
    private val repository: LoginMainRepository,
    private val guid: String,
    private val deviceId: String,
    private val recaptchaToken: String,
) : Function1<String, Any?> {

    override fun invoke(token: String): Any? {
        val call = TorlaNixApiClient.instance.apiService.getTorlaNixMemberRegisterStatus(
            repository.appId,
            guid,
            deviceId,
            recaptchaToken,
            "AndroidApp",
            "Mobile",
            token,
        )
        return FlowableComposer.compose(call)
    }
}
