/*
 * Wraps the login-related back-end calls for one app id and version name. The suspend methods call
 * ApiClientProvider's API and mostly decode the reply through ResponseParser. The Flowable methods
 * go through TorlaNixApiClient's service and FlowableComposer. The repository also holds the
 * latest login-button visibility, which the flow from getLoginButtonsVisibility overwrites on
 * every emission. Each social login request sends fixed origin values plus referee fields read
 * from an optional LoadingDialog.
 */
package app.account.view

import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.LineLoginOrRegisterRequestBody
import com.torlanix.data.model.login.LoginButtonVisibilityData
import com.torlanix.data.model.login.LoginLineInfo
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginReturnResult
import com.torlanix.data.model.login.SocialLoginRegisterResponse
import app.globalization.LoadingDialog
import app.handlers.IdManager
import app.handlers.FlowableComposer
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.graphql.api.remoteConfig.Android_remoteConfig_loginButtonVisibilityQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow
import remoteconfig.RemoteConfigFlowSource
import app.webapi.continuation.ApiClientProvider
import member.MemberProfile
import network.ResponseParser
import recaptcha.RecaptchaClient

class LoginMainRepository(
    val appId: Int,
    private val versionName: String,
    val recaptchaClient: RecaptchaClient,
    val idManager: IdManager,
    val memberHelper: MemberProfile,
) {
    /**
     * Starts as a default LoginButtonVisibilityData and is replaced by
     * LoginButtonVisibilityCollector before each emission, so it reflects remote config only after
     * a flow from getLoginButtonsVisibility has been collected.
     */
    var loginButtonVisibility: LoginButtonVisibilityData =
        LoginButtonVisibilityData()

    suspend fun checkPhoneNumber(
        regionCode: String,
        phoneNumber: String,
    ): CheckPhoneNumberResponse {
        // The API takes the phone number before the region code, the reverse of this method's
        // parameter order.
        val response = ApiClientProvider.getApi().checkPhoneNumber(phoneNumber, regionCode)
        return ResponseParser.parse(
            call = response,
        )
    }

    suspend fun doFacebookLogin(
        accessToken: String,
        refererData: LoadingDialog?,
    ): LoginReturnCode? {
        // All four referee fields are null when refererData is null.
        val response = ApiClientProvider.getApi().loginFacebookMember(
            facebookToken = accessToken,
            appId = appId,
            originateChannel = "AndroidApp",
            originate = "Mobile",
            version = versionName,
            refereeId = refererData?.d(),
            refereeType = refererData?.c(),
            refereeCode = refererData?.a(),
            refereeShoppingCode = refererData?.b()
        )
        // Returns the raw body instead of going through ResponseParser, and gives null when there
        // is no response or no body.
        return response?.body()
    }

    suspend fun doLineLogin(
        lineToken: String,
        refererData: LoadingDialog?,
    ): LoginReturnResult {
        // Same request shape as doFacebookLogin plus a fixed wayOfLogin, but the reply is decoded
        // with ResponseParser.
        val response = ApiClientProvider.getApi().loginLineMember(
            lineToken = lineToken,
            appId = appId,
            originateChannel = "AndroidApp",
            originate = "Mobile",
            version = versionName,
            wayOfLogin = "AppLineLogin",
            refereeId = refererData?.d(),
            refereeType = refererData?.c(),
            refereeCode = refererData?.a(),
            refereeShoppingCode = refererData?.b()
        )
        return ResponseParser.parse(
            call = response
        )
    }

    suspend fun doThirdPartyLogin(
        accessToken: String,
        refererData: LoadingDialog?,
    ): LoginReturnCode? {
        val response = ApiClientProvider.getApi().loginThirdpartyMember(
            accessToken = accessToken,
            appId = appId,
            originateChannel = "AndroidApp",
            originate = "Mobile",
            version = versionName,
            refereeId = refererData?.d(),
            refereeType = refererData?.c(),
            refereeCode = refererData?.a(),
            refereeShoppingCode = refererData?.b()
        )
        // As in doFacebookLogin, the raw body is returned and may be null.
        return response?.body()
    }

    suspend fun getLineOAChannelInfo(): LoginLineInfo {
        val response = ApiClientProvider.getApi().getLineOAChannelInfo(
            appId = appId,
        )
        return ResponseParser.parse(
            call = response,
        )
    }

    suspend fun getMemberRegisterStatus(
        deviceId: String,
        guid: String,
    ): LoginReturnResult {
        val response = ApiClientProvider.getApi().getMemberRegisterStatus(
            appId = appId,
            guid = guid,
            deviceId = deviceId,
        )
        return ResponseParser.parse(
            call = response,
        )
    }

    suspend fun lineSocialLoginOrRegister(
        lineToken: String,
        loadingDialog: LoadingDialog?,
    ): SocialLoginRegisterResponse {
        // The same GUID lookup serves as the guid argument and, below, as the device id inside the
        // body.
        val guid = idManager.getGUID("com.torlanix.app.guid")
        // Shadows the Int property, because socialLoginOrRegister takes the app id as a String.
        val appId = appId.toString()
        // useProfileInfo is fixed to false for every request.
        val data = LineLoginOrRegisterRequestBody.LineData(
            lineToken = lineToken,
            wayOfLogin = "AppLineLogin",
            useProfileInfo = false
        )
        val originate = LineLoginOrRegisterRequestBody.Originate(
            originateChannel = "AndroidApp",
            originate = "Mobile",
            version = versionName,
            deviceId = idManager.getGUID("com.torlanix.app.guid"),
        )
        val referer = LineLoginOrRegisterRequestBody.Referee(
            refereeCode = loadingDialog?.a(),
            refereeId = loadingDialog?.d(),
            refereeType = loadingDialog?.c(),
            refereeShoppingCode = loadingDialog?.b()
        )
        val body = LineLoginOrRegisterRequestBody(
            type = "Line",
            data = data,
            originate = originate,
            referee = referer
        )
        val response = ApiClientProvider.getApi().socialLoginOrRegister(
            guid = guid,
            appId = appId,
            body = body,
        )
        return ResponseParser.parse(
            call = response,
        )
    }

    /**
     * A getter, so TorlaNixApiClient.instance is read again on each call rather than cached.
     */
    private val service get() = TorlaNixApiClient.instance.apiService

    /**
     * The cast targets an erased generic type, so it always succeeds at runtime. A mismatched
     * element type shows up only where downstream code uses an item, and the same holds for the
     * Flowable methods below.
     */
    @Suppress("UNCHECKED_CAST")
    fun getThirdPartyMemberRegisterStatusWithToken(token: String): Flowable<LoginThirdPartyReturnCode> =
        FlowableComposer.compose(service.getThirdpartyMemberRegisterStatus(null, null, appId, token)) as Flowable<LoginThirdPartyReturnCode>

    @Suppress("UNCHECKED_CAST")
    fun getFacebookMemberRegisterStatus(token: String): Flowable<LoginReturnCode> =
        FlowableComposer.compose(service.getFacebookMemberRegisterStatus(appId, token)) as Flowable<LoginReturnCode>

    @Suppress("UNCHECKED_CAST")
    fun getLoginSettings(): Flowable<LoginReturnCode> =
        FlowableComposer.compose(service.getLoginSettings(appId)) as Flowable<LoginReturnCode>

    @Suppress("UNCHECKED_CAST")
    fun getShopThirdpartyAuthInfo(scheme: String): Flowable<ThirdPartyAuthInfoRoot> =
        FlowableComposer.compose(service.getShopThirdpartyAuthInfo(appId, scheme)) as Flowable<ThirdPartyAuthInfoRoot>

    @Suppress("UNCHECKED_CAST")
    fun getLayoutTemplateData(): Flowable<ArrayList<LayoutTemplateData>> =
        FlowableComposer.compose(service.getLayoutTemplateData(appId)) as Flowable<ArrayList<LayoutTemplateData>>

    /**
     * Each call builds a new cold flow. Collecting it queries remote config for this appId and
     * writes every result into loginButtonVisibility.
     */
    fun getLoginButtonsVisibility(): Flow<LoginButtonVisibilityData> =
        LoginButtonVisibilityFlow(RemoteConfigFlowSource(Android_remoteConfig_loginButtonVisibilityQuery(appId)), this)
}
