/*
 * Declares the membership-card calls in three styles that fail differently. Suspend functions
 * returning Response hand back the status, so the caller checks isSuccessful. Those returning a
 * bare model throw HttpException on a non-2xx reply. getMemberCardsDetail returns a Call that
 * sends nothing until executed or enqueued. Card changes send a request body, while look-ups key
 * on memberId or shopId in the query.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.brivanor.ForgottenMembershipCardsData
import com.torlanix.data.model.brivanor.IsMemberCardForgottenEnable
import com.torlanix.data.model.brivanor.MemberBindCardData
import com.torlanix.data.model.brivanor.MemberBindCardRequestBody
import com.torlanix.data.model.brivanor.MemberCardPrivacyPolicy
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingData
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.data.model.brivanor.TransferPointRequestBody
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.SendForgottenMembershipCardSMSData
import com.torlanix.data.model.brivanor.SendVerifyCodeByVoice
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.shopintroduction.ShopInformation
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The shop API's membership card calls (the member card manager and the forgotten card). */
interface MemberCardApiService {
    /**
     * Response form: a failed status comes back as a value, and body() is null then.
     */
    @GET("api/member/card/info")
    suspend fun getMemberInfo(@Query("memberId") memberId: Int): Response<MemberInfoData>

    /**
     * execute() blocks the calling thread; enqueue() answers through a callback instead.
     */
    @POST("api/member/card/detail")
    fun getMemberCardsDetail(@Body body: MemberCardsDetailRequestBody): Call<MemberCardsDetailData>

    /**
     * Throws on any non-2xx reply, as do the other bare-model calls below.
     */
    @GET("api/member/card/meta")
    suspend fun getMembershipCardMeta(@Query("shopId") shopId: Int): MembershipCardMeta

    @GET("api/member/card/operation-settings")
    suspend fun getOperationSettings(@Query("shopId") shopId: Int): MembershipCardOperationSettings

    /**
     * Same path as WebApiService.getBrivaNorDisplaySettings, which sends no memberId and throws
     * instead of returning a Response.
     */
    @GET("api/member/zone/display-settings")
    suspend fun getVIPMemberDisplaySettings(@Query("memberId") memberId: Int): Response<VIPMemberDisplaySettings>

    @GET("api/member/card/privacy-policy")
    suspend fun getPrivacyPolicy(@Query("memberId") memberId: Int): MemberCardPrivacyPolicy

    @GET("api/member/card/shop-information")
    suspend fun getShopInformation(@Query("memberId") memberId: Int, @Query("storeId") storeId: String): ShopInformation

    @GET("api/member/card/forgotten/enable")
    suspend fun isForgottenEnable(@Query("memberId") memberId: Int): IsMemberCardForgottenEnable

    /**
     * A POST with no body: memberId is the only input and travels in the query, as in
     * sendVerifyCodeByVoice below.
     */
    @POST("api/member/card/forgotten/sms")
    suspend fun sendForgottenSms(@Query("memberId") memberId: Int): SendForgottenMembershipCardSMSData

    @POST("api/member/card/forgotten/voice")
    suspend fun sendVerifyCodeByVoice(@Query("memberId") memberId: Int): SendVerifyCodeByVoice

    /**
     * The verifyCode is sent in the query of a GET, alongside memberId.
     */
    @GET("api/member/card/forgotten/cards")
    suspend fun getForgottenCards(@Query("memberId") memberId: Int, @Query("verifyCode") verifyCode: String): ForgottenMembershipCardsData

    /**
     * Body-based like setDefaultCard and transferPoint below; a non-2xx reply throws rather than
     * returning the model.
     */
    @POST("api/member/card/bind")
    suspend fun bindMemberCard(@Body body: MemberBindCardRequestBody): MemberBindCardData

    @POST("api/member/card/default")
    suspend fun setDefaultCard(@Body body: MemberDefaultCardSettingRequestBody): MemberDefaultCardSettingData


    @POST("api/member/card/transfer-point")
    suspend fun transferPoint(@Body body: TransferPointRequestBody): TransferPointData
}
