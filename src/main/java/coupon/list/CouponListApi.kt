/*
 * Declares the shop's coupon endpoints as a Retrofit interface of suspend functions, so each call
 * must run in a coroutine and returns its body wrapped in CouponV2Response. CouponListRepo builds
 * the only implementation, with a Gson converter for bodies. Query values such as CouponType,
 * CouponChannel and CouponSort are written out as strings by Retrofit. Each List<Long> couponIds
 * parameter becomes one couponIds query entry per id, so an empty list adds none.
 */
package coupon.list

import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponListData
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.CouponV2Response
import com.torlanix.data.model.ecoupon.v2.MemberCouponData
import com.torlanix.data.model.ecoupon.v2.TransferredCouponList
import com.torlanix.data.model.ecoupon.v2.CollectAssignLocationCouponRequest
import com.torlanix.data.model.ecoupon.v2.CouponAvailableLocation
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The shop's coupon lists: its coupons, whether one can be had, the member's coupons and those given away. */
interface CouponListApi {
    /**
     * Pages through the shop's coupons: page and pageSize pass to the server as given, filtered by
     * type, seller, channel and store and ordered by sort.
     */
    @GET("api/v2/coupons")
    suspend fun getCouponList(
        @Query("shopId") shopId: Int,
        @Query("version") apiVersion: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: CouponType,
        @Query("sellerId") sellerId: Long,
        @Query("channel") channel: CouponChannel,
        @Query("storeId") storeId: Long,
        @Query("sort") sort: CouponSort,
    ): CouponV2Response<CouponListData>

    /**
     * Asks whether a single coupon of the given type can still be had; the answer is the Boolean
     * inside the wrapper.
     */
    @GET("api/v2/coupons/availability")
    suspend fun getCouponAvailability(
        @Query("shopId") shopId: Int,
        @Query("couponId") couponId: Long,
        @Query("type") couponType: CouponType,
    ): CouponV2Response<Boolean>

    /**
     * Takes the same paging and filters as getCouponList, plus couponIds to narrow the member's
     * coupons to those ids.
     */
    @GET("api/v2/member-coupons")
    suspend fun getMemberCouponList(
        @Query("shopId") shopId: Int,
        @Query("version") apiVersion: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: CouponType,
        @Query("sellerId") sellerId: Long,
        @Query("channel") channel: CouponChannel,
        @Query("storeId") storeId: Long,
        @Query("sort") sort: CouponSort,
        @Query("couponIds") couponIds: List<Long>,
    ): CouponV2Response<MemberCouponData>

    /**
     * Takes only the shop and the coupon ids.
     */
    @GET("api/v2/member-coupons/transferred")
    suspend fun getTransferredCouponList(
        @Query("shopId") shopId: Int,
        @Query("couponIds") couponIds: List<Long>,
    ): CouponV2Response<TransferredCouponList>

    /**
     * Lists the stores coupon couponId is used at.
     */
    @GET("api/v2/coupons/locations")
    suspend fun getCouponAvailableLocations(@Query("shopId") shopId: Int, @Query("couponId") couponId: Long): CouponV2Response<List<CouponAvailableLocation>>

    /**
     * The request object is serialised by Gson as the JSON body.
     */
    @POST("api/v2/coupons/collect-at-location")
    suspend fun collectAssignLocationCoupon(@Body request: CollectAssignLocationCouponRequest): CouponV2Response<Any>

    /**
     * Unlike the collect call, this POST sends everything as query parameters: the coupon, its
     * couponSlaveId and the receiver's country code and phone number.
     */
    @POST("api/v2/member-coupons/transfer")
    suspend fun transferCoupon(
        @Query("shopId") shopId: Int,
        @Query("couponId") couponId: Long,
        @Query("couponSlaveId") couponSlaveId: Long,
        @Query("countryCode") countryCode: String,
        @Query("cellPhone") cellPhone: String,
    ): CouponV2Response<Any>

    /**
     * Answers with the page data of memberCouponId's store use.
     */
    @GET("api/v2/member-coupons/offline-use")
    suspend fun getCouponOfflineUse(
        @Query("shopId") shopId: Int,
        @Query("couponId") couponId: Long,
        @Query("memberCouponId") memberCouponId: Long,
    ): CouponV2Response<com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseData>
}
