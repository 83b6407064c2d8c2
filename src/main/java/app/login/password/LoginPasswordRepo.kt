/*
 * Holds one member's phone identity (country, region, alias and number) and makes the login and
 * password-reset calls that need it. The suspend methods go through ApiClientProvider and return
 * the response body, or null when there is none. The Rx methods go through TorlaNixApiClient and
 * FlowableComposer. The password-reset request first fetches a reCAPTCHA token and then hands it
 * to CreateResetPasswordRequestLambda.
 */
package app.login.password

import com.torlanix.data.model.login.CheckResetPasswordMultiFactorAuthData
import com.torlanix.data.model.login.ConfirmResetPasswordMultiFactorAuthData
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.MultiFactorAuthField
import com.torlanix.data.model.login.MultiFactorAuthFieldPostBody
import app.globalization.LoadingDialog
import com.torlanix.base.config.AppConfig
import com.torlanix.retrofit.TorlaNixApiClient
import app.account.view.DismissCallback
import app.handlers.FlowableComposer
import io.reactivex.Flowable
import recaptcha.RecaptchaClient
import app.webapi.continuation.ApiClientProvider

class LoginPasswordRepo(
    val countryId: Int,
    val countryCode: String,
    val aliasCode: String,
    val regionId: Int,
    val cellPhone: String,
    private val recaptchaClient: RecaptchaClient
) {
    /** Where the password reset's confirmation takes its reCAPTCHA token. */
    val verifySource: RecaptchaClient get() = recaptchaClient

    /**
     * A new reCAPTCHA token is fetched before every login attempt. When authInfo is null, all four
     * auth fields are sent as null. The result is null if either the call result or its body is
     * null.
     */
    suspend fun loginTorlaNixMember2(password: String, authInfo: LoadingDialog?): LoginReturnCode? {
        val reCaptcha = recaptchaClient.getToken()
        val appVersionName: String = AppConfig.appVersionName
        return ApiClientProvider.getApi().loginTorlaNixMember(
            countryCode,
            regionId,
            cellPhone,
            countryId,
            password,
            "AndroidApp",
            "Mobile",
            appVersionName,
            reCaptcha,
            authInfo?.authId,
            authInfo?.authKind,
            authInfo?.authCode,
            authInfo?.authValue
        )?.body()
    }

    /**
     * Sends only the phone identity, with no reCAPTCHA token, and returns the response body, which
     * may be null.
     */
    suspend fun checkResetPasswordMultiFactorAuth2(): CheckResetPasswordMultiFactorAuthData? {
        val serviceAPI = ApiClientProvider.getApi()
        val result = serviceAPI.checkResetPasswordMultiFactorAuth(
            countryId,
            cellPhone,
            countryCode,
            regionId
        )

        return result.body()
    }

    suspend fun confirmResetPasswordMultiFactorAuth2(
        fields: List<MultiFactorAuthField>
    ): ConfirmResetPasswordMultiFactorAuthData? {
        // The member's answers go in one post body together with the same phone identity that the
        // other calls send.
        val inputData = MultiFactorAuthFieldPostBody(
            countryId,
            cellPhone,
            countryCode,
            regionId,
            fields
        )
        val serviceAPI = ApiClientProvider.getApi()
        val result = serviceAPI.confirmResetPasswordMultiFactorAuth(inputData)

        return result.body()
    }

    /** Whether the member's phone is verified for verifyType (an AuthFlow value). */
    @Suppress("UNCHECKED_CAST")
    fun getPhoneDialVerifyStatus(verifyType: String): Flowable<LoginReturnCode> =
        FlowableComposer.compose(TorlaNixApiClient.instance.apiService.getPhoneDialVerifyStatus(countryCode, cellPhone, verifyType)) as Flowable<LoginReturnCode>

    /** Asks the shop to reset the password by SMS, with a fresh reCAPTCHA token. */
    fun createResetPasswordRequest(): Flowable<LoginReturnCode> =
        recaptchaClient.fetchToken().flatMap(DismissCallback(CreateResetPasswordRequestLambda(this)::invoke))
}
