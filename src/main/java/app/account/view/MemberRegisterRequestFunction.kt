package app.account.view

import app.handlers.FlowableComposer
import com.torlanix.retrofit.TorlaNixApiClient

/**
 * Mapper that turns a token string into the composed member-register request. appId is read from
 * the repository each time it is invoked, not when the mapper is built.
 */
class MemberRegisterRequestFunction(
    private val countryId: String,
    private val cellPhone: Int,
    private val memberId: String,
    private val registerData: LoginMainRepository
) : Function1<String, Any?> {
    override operator fun invoke(token: String): Any? {
        return FlowableComposer.compose(
            TorlaNixApiClient.instance.apiService.createTorlaNixMemberRegisterRequest(
                countryId,
                cellPhone,
                memberId,
                registerData.appId,
                token
            )
        )
    }
}
