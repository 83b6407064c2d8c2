/*
 * Declares the member zone calls that TorlaNixApiClient.brivaNorService exposes. It mixes suspend
 * functions with two Rx methods that Retrofit's RxJava2 adapter turns into cold Flowables. Suspend
 * calls returning Response leave the status to the caller, while those returning a bare model
 * throw HttpException on a non-2xx reply. Inputs are all query values keyed on shopId, memberId or
 * sessionToken, and none of these requests carries a body.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData
import com.torlanix.data.model.brivanor.LineOAChannelInfo
import com.torlanix.data.model.brivanor.MemberCollectionIds
import com.torlanix.data.model.brivanor.StoreCreditAccountResponse
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.UploadMemberPhotoData
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.member.VipMemberData
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The member zone's calls that its flows make (points, promotions, store credit, LINE, photo). */
interface MemberZoneApiService {
    /**
     * Returns Response, so a failed status doesn't throw; WebApiService.getLoyaltyBalance reads
     * the same model type from a different path and throws instead.
     */
    @GET("api/member/zone/points")
    suspend fun getLoyaltyPoints(@Query("shopId") shopId: Int): Response<TotalBalancePointData>

    /** The member collections the signed-in member is in. */
    @GET("api/member/zone/collections")
    suspend fun getBrivaNorCollections(@Query("shopId") shopId: Int): MemberCollectionIds

    /** The promotions of the member's level, as the page (sourcePage) shows them. */
    @GET("api/member/zone/promotions")
    suspend fun getShopPromotionDiscountList(
        @Query("shopId") shopId: String,
        @Query("sessionToken") sessionToken: String,
        @Query("displayStyle") displayStyle: String,
        @Query("displayItemLimit") displayItemLimit: Int?,
        @Query("sourcePage") sourcePage: String,
    ): PromotionDiscount

    /**
     * Throws on a non-2xx reply, like getCrmShopMemberCard below.
     */
    @GET("api/member/zone/store-credit")
    suspend fun getStoreCreditAccount(@Query("shopId") shopId: Int): StoreCreditAccountResponse

    /**
     * Keyed by shopId only; the model comes back directly.
     */
    @GET("api/member/zone/crm-shop-member-card")
    suspend fun getCrmShopMemberCard(@Query("shopId") shopId: Int): CrmShopMemberCard

    /**
     * Keyed by memberId alone, and returned as Response so a failed status stays readable.
     */
    @GET("api/member/zone/line-binding/channel")
    suspend fun getLineOAChannelInfo(@Query("memberId") memberId: Int): Response<LineOAChannelInfo>

    /**
     * All six values are non-null Strings or Ints, so each always appears in the query.
     */
    @GET("api/member/zone/line-binding/reward")
    suspend fun getLineJoiningRewardInfo(
        @Query("memberId") memberId: Int,
        @Query("lineId") lineId: String,
        @Query("sourceUrl") sourceUrl: String,
        @Query("source") source: String,
        @Query("platform") platform: String,
        @Query("device") device: String,
    ): Response<LineJoiningRewardInfoData>

    /**
     * The sessionToken travels in the URL query; no shopId is sent.
     */
    @GET("api/member/zone/vip-shop-info")
    suspend fun getVipShopInfo(@Query("sessionToken") token: String): com.torlanix.data.model.brivanor.VipShopInfo

    /**
     * type is passed as a free-form String alongside the sessionToken.
     */
    @GET("api/member/zone/present-validation")
    suspend fun getPresentValidation(
        @Query("sessionToken") token: String,
        @Query("type") type: String,
    ): com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation

    /**
     * No id is sent, and Response<Unit> carries only the status of the delete.
     */
    @retrofit2.http.DELETE("api/member/zone/photo")
    suspend fun deleteMemberPhoto(): Response<Unit>

    /** Where to upload the member's new photo (a file of extension) and the fields to send with it. */
    @GET("api/member/zone/photo/upload-data")
    suspend fun getUploadMemberPhotoData(@Query("shopId") shopId: Int, @Query("extension") extension: String): UploadMemberPhotoData

    /** The member's VIP data with its card (Rx, as the member binding loads it once bound). */
    @GET("api/member/vip")
    fun getVipInfo(@Query("shopId") shopId: Int, @Query("isLocationMember") isLocationMember: Boolean): Flowable<VipMemberData>

    /** Binds the member card to the shop's store member of that phone number and birth month (yyyy-M). */
    @POST("api/member/location-binding")
    fun bindLocationMember(
        @Query("memberCardId") memberCardId: Long,
        @Query("cellPhone") cellPhone: String,
        @Query("birthMonth") birthMonth: String,
    ): Flowable<ReturnCode>
}
