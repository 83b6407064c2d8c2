/*
 * Declares the shop's web API as Retrofit methods, grouped by screen: app startup and settings,
 * member data, the side drawer, the member zone, sign-in and passwords, loyalty points, invite
 * codes and member settings. Every method but getLoyaltyPoints is a suspend function, and its
 * return type decides how errors surface. A plain body type throws HttpException on a non-2xx
 * status, while a Response type hands the status and error body back to the caller. Null query
 * arguments are left out of the URL, and @Path values are URL-encoded into the path.
 * getLoyaltyPoints returns an RxJava Flowable instead.
 */
package com.torlanix.retrofit.apiservice

import app.welcome.config.RemoteConfigWrapper
import appinfo.AppInfoResult
import app.welcome.config.WelcomeComposeData
import com.torlanix.data.model.activity.ActivityDetail
import com.torlanix.data.model.app.AppNotification
import com.torlanix.data.model.announcement.Announcement
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.data.model.shopinfo.ShopIntroduction
import com.torlanix.data.model.carrier.CarrierCodeBody
import com.torlanix.data.model.carrier.CarrierCodeResponse
import com.torlanix.data.model.brivanor.MemberSettingReturnCode
import com.torlanix.data.model.brivanor.OpenCardPresentStatus
import com.torlanix.data.model.brivanor.SaveMemberReturnCode
import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.data.model.app.AppProfile
import com.torlanix.data.model.app.AppVersionReport
import com.torlanix.data.model.app.CensorInfo
import com.torlanix.data.model.app.CustomUIConfig
import com.torlanix.data.model.app.LoginStatus
import com.torlanix.data.model.app.NonGooglePlay
import com.torlanix.data.model.app.PushRegistration
import com.torlanix.data.model.brivanor.BindLineMemberBody
import com.torlanix.data.model.invitecode.InviteCodeInfo
import com.torlanix.data.model.invitecode.InviteHistoryResponse
import com.torlanix.data.model.brivanor.BindingLineMemberResponse
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.LineBindingDisplay
import com.torlanix.data.model.brivanor.LineBindingPrivacyPolicy
import com.torlanix.data.model.brivanor.MemberLineBinding
import com.torlanix.data.model.brivanor.ShippingStatus
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.TransactionReturnCode
import com.torlanix.data.model.brivanor.TransactionLinkEnableResult
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.data.model.ecoupon.v2.NewCouponCenterSwitch
import com.torlanix.data.model.jooii.CmsRecommendationSettingResponse
import com.torlanix.data.model.language.AvailableLanguage
import com.torlanix.data.model.member.CrmMemberTier
import com.torlanix.data.model.member.VipMemberData
import com.torlanix.data.model.member.VipMemberItemData
import com.torlanix.data.model.popupad.PopupAdData
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeInsertRequest
import com.torlanix.data.model.reward.RewardPointList
import com.torlanix.data.model.shopinformation.ShopInformationSection
import com.torlanix.data.model.shopapp.ShopStatus
import currency.CurrencyRates
import locationmodel.O2OLocation
import recommendation.ProductRecommendationConfig
import app.brivanor.PasswordRegexSetting
import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.CheckResetPasswordMultiFactorAuthData
import com.torlanix.data.model.login.ConfirmResetPasswordMultiFactorAuthData
import com.torlanix.data.model.login.LineLoginOrRegisterRequestBody
import com.torlanix.data.model.login.LoginLineInfo
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginReturnResult
import com.torlanix.data.model.login.MultiFactorAuthFieldPostBody
import com.torlanix.data.model.login.SocialLoginRegisterResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import shortlink.ShortLinkRequest
import shortlink.ShortLinkResponse
import wrapper.AnnouncementWrapper

/** The shop's web API. */
interface WebApiService {
    /** What the shop knows of a scanned product barcode (the scan result screen). */
    @GET("api/scan/{shopId}")
    suspend fun getPoyaScanResult(@Path("shopId") shopId: Int, @Query("code") scanCode: String): retrofit2.Response<com.torlanix.data.model.scan.poya.ScanResultResponse>

    /** The shop's tools the floating toolbox offers. */
    @GET("api/shop/toolbox")
    suspend fun getToolboxItems(@Query("shopId") shopId: Int): List<com.torlanix.jalbevik.view.JalbeVikPresenter.ToolboxItemReply>

    /** The shop's record of the signed-in member. */
    @GET("api/member/info")
    suspend fun getMemberInfo(@Query("shopId") shopId: Int): app.webapi.continuation.ChinaMemberObject.Data?

    /** Whether the member may upload a member photo now. */
    @GET("api/member/photo/check")
    suspend fun checkMemberPhotoUpload(@Query("memberId") memberId: Int): retrofit2.Response<com.google.gson.JsonObject>

    /** Unbinds a membership card from the member. */
    @POST("api/member/card/unbind")
    suspend fun unbindMemberCard(@Body body: com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody): retrofit2.Response<com.torlanix.data.model.brivanor.MemberCardUnbindData>

    /** What a quick checkout of a sale page's SKU would cost, with the promotions given. */
    @GET("api/quickcheckout/orderinfo")
    suspend fun getQuickCheckoutOrderInfo(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: String,
        @Query("salePageSkuId") salePageSkuId: String,
        @Query("itemCount") itemCount: String,
        @Query("promotionIds") promotionIds: String,
        @Query("promotionCode") promotionCode: Int,
    ): retrofit2.Response<com.google.gson.JsonObject>

    /** What the shop knows of a code scanned with the standard look-up, in language [lang]. */
    @GET("api/scan/standard/{shopId}")
    suspend fun getStandardScanResult(
        @Path("shopId") shopId: Int, @Query("code") scanCode: String, @Query("lang") lang: String,
    ): retrofit2.Response<com.torlanix.data.model.scan.standard.ScanResultResponse>

    /**
     * Returns the parsed body itself, so a non-2xx reply surfaces as a thrown HttpException rather
     * than a status to check. The same holds for every suspend method here whose return type is
     * not a Response.
     */
    @GET("api/app/notification")
    suspend fun getAppNotification(): AppNotification

    /**
     * Takes no arguments, like the other app-level reads around it; nothing in the path or query
     * names the shop or member.
     */
    @GET("api/app/profile")
    suspend fun getAppProfile(): AppProfile

    /**
     * The reply is read straight into RemoteConfigWrapper by the converter.
     */
    @GET("api/app/remote-config")
    suspend fun getRemoteConfig(): RemoteConfigWrapper

    @GET("api/app/languages")
    suspend fun getAvailableLanguage(): AvailableLanguage

    /**
     * The reply is parsed into WelcomeComposeData; a failed request throws rather than returning
     * an empty value.
     */
    @GET("api/app/welcome")
    suspend fun getWelcomePageData(): WelcomeComposeData

    @GET("api/app/non-google-play")
    suspend fun getNonGooglePlay(): NonGooglePlay

    @GET("api/app/censor")
    suspend fun getCensorInfo(): CensorInfo

    /**
     * Both this and getAwsS3List read a bare JSON array of strings; the two differ only in path.
     */
    @GET("api/app/aws-s3/save-list")
    suspend fun getAwsS3SaveList(): List<String>

    @GET("api/app/aws-s3/list")
    suspend fun getAwsS3List(): List<String>

    /**
     * Reads the config for the whole app, while getCustomUIPage fetches one screen's page by path
     * segments.
     */
    @GET("api/app/custom-ui")
    suspend fun getCustomUIConfig(): CustomUIConfig

    /** The shop's design of one page of a screen. */
    @GET("api/app/custom-ui/{screen}/{page}")
    suspend fun getCustomUIPage(@Path("screen") screen: String, @Path("page") page: String): com.torlanix.data.model.customui.CustomUIPageDataWrapper

    /** The shop's referee setting for the drawer's referee entry. */
    @GET("api/referee/location-setting")
    suspend fun getLocationRefereeSetting(@Query("shopId") shopId: Int): com.torlanix.data.model.referee.LocationRefereeSetting

    /**
     * No arguments; the reply alone carries the login state.
     */
    @GET("api/member/login-status")
    suspend fun getLoginStatus(): LoginStatus

    /**
     * Same path as getVipInfo, which adds shopId and isLocationMember and wraps the reply in
     * Response. This form sends neither value and throws on an error status.
     */
    @GET("api/member/vip")
    suspend fun getVipMemberData(): VipMemberData

    /** The member's VIP data with its card, as the member barcode refreshes it. */
    @GET("api/member/vip")
    suspend fun getVipInfo(@Query("shopId") shopId: Int, @Query("isLocationMember") isLocationMember: Boolean): Response<VipMemberData>

    /**
     * cardId is a Long here, while postVipMember takes its cardId as an Int.
     */
    @GET("api/member/vip/items")
    suspend fun getVipMemberItemData(@Query("cardId") cardId: Long): VipMemberItemData

    @GET("api/member/tier")
    suspend fun getCrmMemberTier(): CrmMemberTier

    /**
     * The coupon center's id goes into the path, not the query.
     */
    @GET("api/coupon-center/{id}/switch")
    suspend fun getNewCouponCenterSwitch(@Path("id") couponCenterId: Int): NewCouponCenterSwitch

    /**
     * settingId fills the {id} path segment.
     */
    @GET("api/cms/recommendation-setting/{id}")
    suspend fun getCmsRecommendationSetting(@Path("id") settingId: Int): CmsRecommendationSettingResponse

    /**
     * Both siteId and version are required query values; neither is nullable.
     */
    @GET("api/recommendation/config")
    suspend fun getProductRecommendationConfig(
        @Query("siteId") siteId: Int,
        @Query("version") version: String,
    ): ProductRecommendationConfig

    /**
     * Parameterless; the whole rate table comes back in one CurrencyRates object.
     */
    @GET("api/currency/rates")
    suspend fun getCurrencyRates(): CurrencyRates

    /**
     * The reply is read back into the same PushRegistration type that is sent as the JSON body.
     */
    @POST("api/push/register")
    suspend fun registerPush(@Body registration: PushRegistration): PushRegistration

    /**
     * The ShortLinkRequest is serialized as the JSON body, and the reply is parsed into
     * ShortLinkResponse.
     */
    @POST("api/shortlink")
    suspend fun createShortLink(@Body request: ShortLinkRequest): ShortLinkResponse
    // The main screen's startup popups

    @GET("api/app/shop-status")
    suspend fun getShopStatus(): ShopStatus

    /**
     * Parameterless read of AppInfoResult; failures throw.
     */
    @GET("api/app/info")
    suspend fun getAppInfo(): AppInfoResult

    /**
     * Posts the AppVersionReport as the JSON body; the reply is a ReturnCode.
     */
    @POST("api/app/version")
    suspend fun saveAppVersion(@Body report: AppVersionReport): ReturnCode

    /**
     * Returns the list inside AnnouncementWrapper; getAnnouncement below fetches one announcement
     * by its id in the path.
     */
    @GET("api/app/announcements")
    suspend fun getAnnouncements(): AnnouncementWrapper

    @GET("api/app/announcements/{id}")
    suspend fun getAnnouncement(@Path("id") announcementId: Int): Announcement

    /**
     * Reads the popup ad; a non-2xx status throws rather than returning an empty ad.
     */
    @GET("api/app/popup-ad")
    suspend fun getPopupAd(): PopupAdData

    /**
     * The request object is the JSON body; the result comes back as RefereeInsert.
     */
    @POST("api/referee/insert")
    suspend fun insertReferee(@Body request: RefereeInsertRequest): RefereeInsert

    /** The shop's referees; with the member's position, those of the nearest stores first. */
    @GET("api/referee/list")
    suspend fun getRefereeList(
        @Query("latitude") latitude: Double? = null,
        @Query("longitude") longitude: Double? = null,
    ): List<com.torlanix.data.model.referee.LocationReferee>

    /**
     * This member-level read sits at api/member/vip/display-settings, while
     * getBrivaNorDisplaySettings reads api/member/zone/display-settings into a different type.
     */
    @GET("api/member/vip/display-settings")
    suspend fun getVipMemberDisplaySettings(): VIPMemberDisplaySettingsData

    /** One of the shop's static settings by its group name and key. */
    @GET("api/shop/static-setting")
    suspend fun getShopStaticSettingByGroupNameKey(@Query("groupName") groupName: String, @Query("key") key: String): com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse

    // The side drawer's pages

    @GET("api/activity/{id}")
    suspend fun getActivityDetail(@Path("id") activityId: Int): ActivityDetail

    /**
     * tab is an Int query value selecting which list of reward points comes back.
     */
    @GET("api/member/rewards")
    suspend fun getRewardPointList(@Query("tab") tab: Int): RewardPointList

    /** The shop's stores; with a type (`City` or `Area`) and id, those of that city or area. */
    @GET("api/locations")
    suspend fun getLocationList(@Query("type") type: String? = null, @Query("id") id: Int? = null): List<O2OLocation>

    /** The cities of the shop's stores, each with its areas: the store list's city/area picker. */
    @GET("api/locations/city-area")
    suspend fun getCityAreaList(): com.torlanix.data.model.newo2o.CityAreaListRoot

    /**
     * The reply is a JSON array, with one ShopInformationSection per element.
     */
    @GET("api/shop/information")
    suspend fun getShopInformation(): List<ShopInformationSection>

    /** The posts of the shop's Facebook fan page pageId. */
    @GET("api/fanpage/posts")
    suspend fun getFanPagePosts(@Query("pageId") pageId: String): com.torlanix.base.facebook.model.FBFeed

    /**
     * Wrapped in Response, so an error status is returned to the caller instead of thrown; shopId
     * is a path segment here.
     */
    @GET("api/shop/{shopId}/introduction")
    suspend fun getShopIntroduction(@Path("shopId") shopId: Int): Response<ShopIntroduction>

    /**
     * Both shopId and custId are required query values.
     */
    @GET("api/brand/outerpoint")
    suspend fun getOuterPoint(@Query("shopId") shopId: Int, @Query("custId") custId: String): OuterPoint

    // The member zone

    @GET("api/member/zone/vip")
    suspend fun getVipMemberDataRoot(): VipMemberDataRoot

    /**
     * This and the other member-zone reads below take no arguments and throw on a non-2xx status.
     */
    @GET("api/member/zone/tier")
    suspend fun getCrmMemberTierData(): CrmMemberTierData

    /**
     * Despite its name, this reads api/member/zone/display-settings into VIPMemberDisplaySettings,
     * not the data type returned by getVipMemberDisplaySettings.
     */
    @GET("api/member/zone/display-settings")
    suspend fun getBrivaNorDisplaySettings(): VIPMemberDisplaySettings

    /**
     * Parameterless member-zone read.
     */
    @GET("api/member/zone/display-links")
    suspend fun getVipMemberDisplayLink(): VipMemberDisplayLink

    /**
     * Parameterless; the whole shipping status comes back in one object.
     */
    @GET("api/member/zone/shipping-status")
    suspend fun getShippingStatus(): ShippingStatus

    /**
     * A GET under the same line-binding prefix as getMemberLineBinding and bindLineMember, with
     * its own /display suffix.
     */
    @GET("api/member/zone/line-binding/display")
    suspend fun getLineBindingDisplay(): LineBindingDisplay

    /**
     * Shares its path with bindLineMember: GET reads the binding, and POST with a body creates it.
     */
    @GET("api/member/zone/line-binding")
    suspend fun getMemberLineBinding(): MemberLineBinding

    /** The member's employee referral (who referred the member), for the member zone's row. */
    @GET("api/member/zone/employee-referral")
    suspend fun getEmployeeReferralInfo(): com.torlanix.data.model.brivanor.EmployeeReferralInfo

    /**
     * Returned as Response, so a missing or failed policy comes back as a status instead of an
     * exception.
     */
    @GET("api/member/zone/line-binding/privacy-policy")
    suspend fun getLineBindingPrivacyPolicy(
        @Query("shopId") shopId: Int,
        @Query("source") source: String,
    ): retrofit2.Response<LineBindingPrivacyPolicy>

    /**
     * Posts BindLineMemberBody as JSON to the path getMemberLineBinding reads; throws on an error
     * status.
     */
    @POST("api/member/zone/line-binding")
    suspend fun bindLineMember(@Body body: BindLineMemberBody): BindingLineMemberResponse
    /** A one-time multipass token that logs the signed-in member into the payments wallet. */
    @GET("api/wallet/multipass")
    suspend fun getMultiPassToken(
        @Query("userId") userId: Int,
        @Query("guid") guid: String,
        @Query("client") client: String,
    ): retrofit2.Response<com.torlanix.data.model.multipass.MultiPassData>
    // Sign-in, registration and passwords

    @GET("api/member/check-phone")
    suspend fun checkPhoneNumber(@Query("cellPhone") cellPhone: String, @Query("regionCode") regionCode: String?): Response<CheckPhoneNumberResponse>

    /** Has the shop send a verification code to the number: by text message, or read out in a call (byCall). */
    @POST("api/member/checksum/send")
    suspend fun sendLoginChecksum(
        @Query("countryCode") countryCode: String,
        @Query("cellPhone") cellPhone: String,
        @Query("verifyType") verifyType: String,
        @Query("byCall") byCall: Boolean,
    ): com.torlanix.data.model.login.LoginReturnCode

    /**
     * Pairs with sendLoginChecksum. The same countryCode, cellPhone and verifyType are sent again,
     * now with the code the member entered.
     */
    @POST("api/member/checksum/verify")
    suspend fun verifyLoginChecksum(
        @Query("countryCode") countryCode: String,
        @Query("cellPhone") cellPhone: String,
        @Query("verifyType") verifyType: String,
        @Query("code") code: String,
    ): com.torlanix.data.model.login.LoginReturnCode

    @FormUrlEncoded
    @POST("api/member/login")
    suspend fun loginTorlaNixMember(
        @Query("countryCode") countryCode: String,
        @Query("countryProfileId") countryProfileId: Int,
        @Query("cellPhone") cellPhone: String,
        @Query("shopId") shopId: Int,
        @Field("password") password: String,
        @Query("originateChannel") originateChannel: String,
        @Query("originate") originate: String,
        @Query("version") version: String,
        @Query("recaptchaToken") recaptchaToken: String,
        @Query("refereeId") refereeId: String?,
        @Query("refereeType") refereeType: String?,
        @Query("refereeCode") refereeCode: String?,
        @Query("refereeShoppingCode") refereeShoppingCode: String?,
    ): Response<LoginReturnCode>?

    @POST("api/member/facebook/login")
    suspend fun loginFacebookMember(
        @Query("facebookToken") facebookToken: String,
        @Query("shopId") appId: Int,
        @Query("originateChannel") originateChannel: String,
        @Query("originate") originate: String,
        @Query("version") version: String,
        @Query("refereeId") refereeId: String?,
        @Query("refereeType") refereeType: String?,
        @Query("refereeCode") refereeCode: String?,
        @Query("refereeShoppingCode") refereeShoppingCode: String?,
    ): Response<LoginReturnCode>?

    @POST("api/member/line/login")
    suspend fun loginLineMember(
        @Query("lineToken") lineToken: String,
        @Query("shopId") appId: Int,
        @Query("originateChannel") originateChannel: String,
        @Query("originate") originate: String,
        @Query("version") version: String,
        @Query("wayOfLogin") wayOfLogin: String,
        @Query("refereeId") refereeId: String?,
        @Query("refereeType") refereeType: String?,
        @Query("refereeCode") refereeCode: String?,
        @Query("refereeShoppingCode") refereeShoppingCode: String?,
    ): Response<LoginReturnResult>

    /**
     * Follows the same pattern as the Facebook login: the parameter appId is sent under the query
     * name shopId, and null referee values are omitted.
     */
    @POST("api/member/thirdparty/login")
    suspend fun loginThirdpartyMember(
        @Query("accessToken") accessToken: String,
        @Query("shopId") appId: Int,
        @Query("originateChannel") originateChannel: String,
        @Query("originate") originate: String,
        @Query("version") version: String,
        @Query("refereeId") refereeId: String?,
        @Query("refereeType") refereeType: String?,
        @Query("refereeCode") refereeCode: String?,
        @Query("refereeShoppingCode") refereeShoppingCode: String?,
    ): Response<LoginReturnCode>?

    @GET("api/member/line/channel")
    suspend fun getLineOAChannelInfo(@Query("shopId") appId: Int): Response<LoginLineInfo>

    /** Whether the social account (platform, token) is a member: API3501 refused, API3502 member, API3503 not yet. */
    @GET("api/member/social/register-status")
    suspend fun getMemberRegisterStatus(
        @Query("shopId") appId: Int,
        @Query("token") guid: String,
        @Query("platform") deviceId: String,
    ): Response<LoginReturnResult>

    /**
     * Here shopId is passed as a String, while the other calls use an Int. The JSON body carries
     * the LINE login data alongside the guid query value.
     */
    @POST("api/member/social/login-or-register")
    suspend fun socialLoginOrRegister(
        @Query("guid") guid: String,
        @Query("shopId") appId: String,
        @Body body: LineLoginOrRegisterRequestBody,
    ): Response<SocialLoginRegisterResponse>

    /**
     * countryCode is nullable and is dropped from the URL when null; the access token and phone go
     * as query values.
     */
    @POST("api/member/facebook/register")
    suspend fun createFacebookMemberRegisterRequest(
        @Query("accessToken") accessToken: String,
        @Query("countryCode") countryCode: String?,
        @Query("countryProfileId") countryProfileId: Int,
        @Query("cellPhone") cellPhone: String,
        @Query("shopId") shopId: Int,
    ): Response<LoginReturnResult>

    /**
     * wayOfLogin is passed here as well as to loginLineMember; countryCode is likewise omitted
     * when null.
     */
    @POST("api/member/line/register")
    suspend fun createLineMemberRegisterRequest(
        @Query("countryCode") countryCode: String?,
        @Query("countryProfileId") countryProfileId: Int,
        @Query("cellPhone") cellPhone: String,
        @Query("shopId") shopId: Int,
        @Query("accessToken") accessToken: String,
        @Query("wayOfLogin") wayOfLogin: String,
    ): Response<LoginReturnResult>

    /**
     * A GET on the same path as confirmResetPasswordMultiFactorAuth. This one reads which checks
     * apply to the number, and the POST then submits the answers as a body.
     */
    @GET("api/member/reset-password/mfa")
    suspend fun checkResetPasswordMultiFactorAuth(
        @Query("countryProfileId") countryProfileId: Int,
        @Query("cellPhone") cellPhone: String,
        @Query("countryCode") countryCode: String,
        @Query("shopId") shopId: Int,
    ): Response<CheckResetPasswordMultiFactorAuthData>

    /**
     * The answers travel as a JSON body in MultiFactorAuthFieldPostBody rather than in the query.
     */
    @POST("api/member/reset-password/mfa")
    suspend fun confirmResetPasswordMultiFactorAuth(@Body body: MultiFactorAuthFieldPostBody): Response<ConfirmResetPasswordMultiFactorAuthData>

    @FormUrlEncoded
    @POST("api/member/password")
    suspend fun changeTorlaNixMemberPassword(
        @Field("currentPassword") currentPassword: String,
        @Field("newPassword") newPassword: String,
        @Query("shopId") shopId: Int,
    ): Response<LoginReturnCode>

    /**
     * Returns the password rules wrapped in Response, so callers read the status themselves.
     */
    @GET("api/member/password/rules")
    suspend fun getPasswordRegexSetting(@Query("shopId") shopId: Int): Response<PasswordRegexSetting>

    /** Whether the signed-in member must set a new password before going on (Data: "true" or "false"). */
    @GET("api/member/password/force-reset")
    suspend fun getForceResetPassword(@Query("shopId") shopId: Int): LoginReturnCode

    /** Sets the signed-in member's new password (the current one where the form asks for it). */
    @FormUrlEncoded
    @POST("api/member/password/force-reset")
    suspend fun resetTorlaNixMemberPassword(
        @Field("currentPassword") currentPassword: String?,
        @Field("newPassword") newPassword: String,
        @Query("shopId") shopId: Int,
    ): LoginReturnCode

    // Loyalty points

    @GET("api/loyalty/balance")
    suspend fun getLoyaltyBalance(@Query("shopId") shopId: Int): TotalBalancePointData

    /** The member's points as getLoyaltyBalance, as an Rx call (TorlaNixApiClientV2.webApiService()); memberCode: the card's member code, none for the member's. */
    @GET("api/loyalty/balance")
    fun getLoyaltyPoints(@Query("shopId") shopId: Int, @Query("memberCode") memberCode: String?): io.reactivex.Flowable<TotalBalancePointData>

    /**
     * start and count page through the transactions; cardCode is left out when null.
     */
    @GET("api/loyalty/transactions")
    suspend fun getTransaction(
        @Query("shopId") shopId: Int,
        @Query("start") start: Int,
        @Query("count") count: Int,
        @Query("cardCode") cardCode: String?,
    ): TransactionReturnCode

    /**
     * Reads whether the transaction link is enabled for the shop; throws on an error status.
     */
    @GET("api/loyalty/transaction-link")
    suspend fun getIsTransactionLinkEnable(@Query("shopId") shopId: Int): TransactionLinkEnableResult
    // Invite code

    @GET("api/invitecode/info")
    suspend fun getInviteCodeInfo(@Query("shopId") shopId: Int): InviteCodeInfo

    /**
     * Pages the invite history with start and count; memberId is a Long, and all five values are
     * required.
     */
    @GET("api/invitecode/history")
    suspend fun getInviteHistory(
        @Query("type") type: String,
        @Query("start") start: Int,
        @Query("count") count: Int,
        @Query("shopId") shopId: Int,
        @Query("memberId") memberId: Long,
    ): InviteHistoryResponse

    /** The member's e-invoice carrier code. */
    @GET("api/member/carrier")
    suspend fun getCarrierCode(): CarrierCodeResponse

    /**
     * A POST on the same path as getCarrierCode, sending CarrierCodeBody as JSON and reading the
     * same response type back.
     */
    @POST("api/member/carrier")
    suspend fun updateCarrierCode(@Body body: CarrierCodeBody): CarrierCodeResponse

    /** The member settings form: the member's fields, their save, and the open-card gift's status. */
    @GET("api/member/setting")
    suspend fun getMemberSetting(): MemberSettingReturnCode

    /**
     * Takes the same VipMemberPostData body as saveVipMemberDataV2; the two differ only in path.
     */
    @POST("api/member/setting")
    suspend fun saveVipMemberData(@Body body: VipMemberPostData): SaveMemberReturnCode

    /**
     * The /v2 path of the save above, with an identical body and reply type.
     */
    @POST("api/member/setting/v2")
    suspend fun saveVipMemberDataV2(@Body body: VipMemberPostData): SaveMemberReturnCode

    /** Opens the VIP card of group cardId with the member's fields and consents (agree: the terms). */
    @POST("api/member/setting/vip")
    suspend fun postVipMember(
        @Body body: VipMemberPostData,
        @Query("cardId") cardId: Int,
        @Query("guid") guid: String?,
        @Query("agree") agree: Boolean,
        @Query("sms") sms: Boolean,
        @Query("email") email: Boolean,
        @Query("push") push: Boolean,
    ): SaveMemberReturnCode

    /** The phone verification: a code sent to the member's phone, and the code checked. */
    @POST("api/member/phone-verify/code")
    suspend fun sendVerifyCode(
        @Query("tenantId") tenantId: Int,
        @Query("countryCode") countryCode: String,
        @Query("countryProfileId") selectedCountryId: Int,
        @Query("cellPhone") phone: String,
        @Query("recaptchaToken") recaptchaToken: String,
    ): Response<com.torlanix.data.model.login.LoginReturnCode>

    /**
     * Follows sendVerifyCode. It resends countryCode and cellPhone with the entered code, without
     * tenantId, countryProfileId or a reCAPTCHA token.
     */
    @POST("api/member/phone-verify")
    suspend fun verifyPhoneCode(
        @Query("countryCode") countryCode: String,
        @Query("cellPhone") phone: String,
        @Query("code") code: String,
    ): Response<com.torlanix.data.model.login.LoginReturnCode>

    /**
     * Parameterless read of the open-card gift's status; throws on a non-2xx status.
     */
    @GET("api/member/setting/open-card-present")
    suspend fun getOpenCardPresentStatus(): OpenCardPresentStatus

    /** The signed-in member's open orders and the newest one's steps (the order progress reminder). */
    @GET("api/trades-order/reminder")
    suspend fun getTradesOrderReminder(): app.progress.TradesOrderStatus
}
