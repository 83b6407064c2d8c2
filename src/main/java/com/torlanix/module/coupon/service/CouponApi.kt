/*
 * Declares the Retrofit calls behind the coupon screens. Each method maps to one path, and its
 * parameters become query values or a request body. Most answers come wrapped in CouponResponse,
 * which callers unwrap by return code. The points total and the product and category lists have
 * their own answer types.
 */
package com.torlanix.module.coupon.service

import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponStatusListBody
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import app.vallelor.ValleLorPoint
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import io.reactivex.Flowable
import io.reactivex.Single
import com.torlanix.data.model.ecoupon.ECouponProductCategoryReturnCode
import com.torlanix.data.model.ecoupon.ECouponProductListReturnCode
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The shop's e-coupon endpoints: a coupon, the member's copies, collecting, exchanging for points and refunding. */
interface CouponApi {
    /**
     * Emits the wrapped detail; the caller decides success from its returnCode.
     */
    @GET("api/ecoupon/detail")
    fun getECouponDetail(@Query("shopId") shopId: Long, @Query("eCouponId") eCouponId: Long): Flowable<CouponResponse<ECouponDetail>>

    /**
     * type goes out as a string, for example a CouponType's name or a config value.
     */
    @GET("api/ecoupon/member-status")
    fun getMemberECouponStatus(
        @Query("shopId") shopId: Long,
        @Query("eCouponId") eCouponId: Long,
        @Query("type") type: String,
    ): Flowable<CouponResponse<ECouponMemberECouponStatusList>>

    @POST("api/ecoupon/member-status-list")
    fun getMemberECouponStatusList(@Body body: ECouponStatusListBody): Flowable<CouponResponse<ECouponMemberECouponStatusList>>

    /**
     * Retrofit leaves out a query whose value is null, so a null guid sends no guid parameter.
     */
    @POST("api/ecoupon/collect")
    fun setMemberECouponByECouponId(
        @Query("eCouponId") eCouponId: Long,
        @Query("guid") guid: String?,
        @Query("channelId") channelId: Int,
        @Query("channel") channel: String,
    ): Flowable<CouponResponse<MemberCouponSetupReturnData>>

    /** Takes the coupon that code names, of type (a CouponType value). */
    @POST("api/ecoupon/code")
    fun setMemberECouponByCode(@Query("code") code: String, @Query("type") type: String): Flowable<CouponResponse<MemberCouponSetupReturnData>>

    /**
     * smallOrderAutoOverDelivery, locationCode and locationName may be null, and a null one is
     * then left out of the query. The answer's data is ValleLorPoint.
     */
    @POST("api/ecoupon/exchange")
    fun exchangePointCoupon(
        @Query("shopId") shopId: Int,
        @Query("eCouponId") eCouponId: Long,
        @Query("guid") guid: String?,
        @Query("smallOrderAutoOverDelivery") smallOrderAutoOverDelivery: Int?,
        @Query("locationCode") locationCode: String?,
        @Query("locationName") locationName: String?,
        @Query("purchaseType") purchaseType: String,
    ): Flowable<CouponResponse<ValleLorPoint>>

    /** The shop's coupons bought with points, as their details. */
    @GET("api/loyalty/exchange-coupons")
    fun getEPribeBexList(@Query("shopId") shopId: Int): Flowable<CouponResponse<List<ECouponDetail>>>

    /**
     * Not wrapped in CouponResponse.
     */
    @GET("api/loyalty/points")
    fun getTotalBalancePoint(@Query("shopId") shopId: Int): Flowable<TotalBalancePointReturnCode>

    /**
     * page, size and sort go out as given. This call and the categories call return Single, not
     * Flowable.
     */
    @GET("api/ecoupon/products")
    fun getCouponProductList(
        @Query("eCouponId") eCouponId: Long,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("sort") sort: Int,
    ): Single<ECouponProductListReturnCode>

    @GET("api/ecoupon/categories")
    fun getCouponCategoryList(@Query("eCouponId") eCouponId: Long): Single<ECouponProductCategoryReturnCode>

    /**
     * The wrapped data is typed Any.
     */
    @POST("api/ecoupon/refund")
    fun refundEValleLorPoint(
        @Query("shopId") shopId: Int,
        @Query("memberECouponId") memberECouponId: Long,
        @Query("guid") guid: String?,
    ): Flowable<CouponResponse<Any>>
}

/** An answer of the shop's coupon endpoints: its return code ("API0001" success), message and data. */
class CouponResponse<T> {
    /**
     * "API0001" marks success for the parsers, and the detail parser also reads "API0009" as no
     * such coupon.
     */
    @JvmField var returnCode: String? = null
    @JvmField var message: String? = null
    /**
     * May be null even when the return code is success.
     */
    @JvmField var data: T? = null
}
