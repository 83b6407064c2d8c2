/*
 * Builds the SMS password-reset request from the repo's phone and region fields and a reCAPTCHA
 * token, wrapped by FlowableComposer; LoginPasswordRepo.createResetPasswordRequest supplies a
 * freshly fetched token.
 */
package app.login.password

import com.torlanix.retrofit.TorlaNixApiClient
import app.handlers.FlowableComposer

class CreateResetPasswordRequestLambda(private val repo: LoginPasswordRepo) {
    operator fun invoke(token: String) = FlowableComposer.compose(
        TorlaNixApiClient.instance.apiService.createTorlaNixMemberResetPasswordRequest(
            repo.countryCode,
            repo.regionId,
            repo.cellPhone,
            repo.countryId,
            "AndroidApp",
            "Mobile",
            token
        )
    )
}
