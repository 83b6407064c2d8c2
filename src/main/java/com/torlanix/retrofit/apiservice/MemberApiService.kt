/*
 * Declares the member and login endpoints as Retrofit methods that return RxJava Flowables. Each
 * request is sent when its stream is subscribed, and the parsed reply arrives as the single item,
 * or as an error if the call fails. Most arguments travel as query parameters, even on POSTs,
 * which then send no body; the third-party password is the one form field.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.GetCountryProfileListResponse
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The shop's member and login endpoints that the app reads as Rx streams. */
interface MemberApiService {
    @GET("api/member/countries")
    fun getCountryProfileList(@Query("shopId") shopId: Int): Flowable<GetCountryProfileListResponse>

    /**
     * All seven values go in the query string, so this POST has an empty body.
     */
    @POST("api/member/register-status")
    fun getTorlaNixMemberRegisterStatus(
        @Query("shopId") shopId: Int,
        @Query("guid") guid: String,
        @Query("deviceId") deviceId: String,
        @Query("cellPhone") cellPhone: String,
        @Query("originateChannel") originateChannel: String,
        @Query("originate") originate: String,
        @Query("recaptchaToken") recaptchaToken: String,
    ): Flowable<LoginReturnCode>

    @POST("api/member/reset-password")
    fun createTorlaNixMemberResetPasswordRequest(
        @Query("countryCode") countryCode: String,
        @Query("countryProfileId") countryProfileId: Int,
        @Query("cellPhone") cellPhone: String,
        @Query("shopId") shopId: Int,
        @Query("originateChannel") originateChannel: String,
        @Query("originate") originate: String,
        @Query("recaptchaToken") recaptchaToken: String,
    ): Flowable<LoginReturnCode>

    /**
     * A GET with three string query parameters; verifyType is passed through as given.
     */
    @GET("api/member/phone-dial-verify-status")
    fun getPhoneDialVerifyStatus(
        @Query("countryCode") countryCode: String,
        @Query("cellPhone") cellPhone: String,
        @Query("verifyType") verifyType: String,
    ): Flowable<LoginReturnCode>

    @FormUrlEncoded
    @POST("api/member/thirdparty/register-status")
    fun getThirdpartyMemberRegisterStatus(
        @Query("account") account: String?,
        @Field("password") password: String?,
        @Query("shopId") shopId: Int,
        @Query("accessToken") accessToken: String?,
    ): Flowable<LoginThirdPartyReturnCode>

    /**
     * Both shopId and scheme are required query values.
     */
    @GET("api/member/thirdparty/auth-info")
    fun getShopThirdpartyAuthInfo(@Query("shopId") shopId: Int, @Query("scheme") scheme: String): Flowable<ThirdPartyAuthInfoRoot>

    /**
     * The reply is a JSON array, read into an ArrayList with one LayoutTemplateData per element.
     */
    @GET("api/member/login-layout")
    fun getLayoutTemplateData(@Query("shopId") shopId: Int): Flowable<ArrayList<LayoutTemplateData>>

    /**
     * Reads the login settings into the same LoginReturnCode type the other calls return.
     */
    @GET("api/member/login-settings")
    fun getLoginSettings(@Query("shopId") shopId: Int): Flowable<LoginReturnCode>

    /**
     * The Facebook access token is sent as a plain query parameter.
     */
    @GET("api/member/facebook/register-status")
    fun getFacebookMemberRegisterStatus(@Query("shopId") shopId: Int, @Query("accessToken") accessToken: String): Flowable<LoginReturnCode>

    /**
     * Unlike the register-status check, this call sends no guid, deviceId or originate values,
     * only the phone, its country, the shop and the reCAPTCHA token.
     */
    @POST("api/member/register")
    fun createTorlaNixMemberRegisterRequest(
        @Query("countryCode") countryCode: String,
        @Query("countryProfileId") countryProfileId: Int,
        @Query("cellPhone") cellPhone: String,
        @Query("shopId") shopId: Int,
        @Query("recaptchaToken") recaptchaToken: String,
    ): Flowable<LoginReturnCode>

    /** The third-party account's phone step: API3211/API3214 register, API3213 sign in again, API3001 registered, others a message. */
    @POST("api/member/thirdparty/phone")
    fun verifyThirdpartyMemberPhone(
        @Query("shopId") shopId: Int,
        @Query("token") token: String,
        @Query("cellPhone") cellPhone: String,
    ): Flowable<LoginThirdPartyReturnCode>

    /** The kinds of push messages this install (its guid) takes. */
    @GET("api/notify/profile")
    fun getAPPPushProfileData(@Query("guid") guid: String): Flowable<com.torlanix.data.model.notify.NotifyProfileReturnCode>

    /** Keeps this install's push message switches. */
    @POST("api/notify/profile")
    fun setAPPPushProfileDataV2(@retrofit2.http.Body data: com.torlanix.data.model.notify.NotifyProfileInputData): Flowable<com.torlanix.data.model.apiresponse.ReturnCode>
}
