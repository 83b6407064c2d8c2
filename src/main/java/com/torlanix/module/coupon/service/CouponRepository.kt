/*
 * Fronts CouponService and its CouponApi for one coupon's product page. The detail and status
 * calls go through the service. The product, category and collect calls hit the API directly, map
 * the raw answers with the coupon.service mappers, run on the io scheduler and deliver on the
 * Android main thread.
 */
package com.torlanix.module.coupon.service

import android.content.Context
import app.handlers.IdManager
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponProductList
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.retrofit.TorlaNixApiClient
import coupon.service.AppPreferences
import coupon.service.CategoryListMapper
import coupon.service.ECouponListSingleMapper
import coupon.service.ListMapper
import coupon.service.NameMapper
import coupon.service.ProductListMapper
import coupon.service.VoidCallback
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A coupon's calls for the page of its products: its detail and the member's copies, the products
 * it is used on and their categories, collecting it. Answers come on the main thread.
 */
class CouponRepository(context: Context, private val service: CouponService) {
    /**
     * Read from the service at each call, so it always matches the service's api.
     */
    private val api: CouponApi get() = service.api

    /**
     * Made from the constructor's context, which nothing else here uses.
     */
    @JvmField val couponPrefs = AppPreferences(context)

    fun fetchCouponDetail(couponId: Long, shopId: Long): Single<ECouponDetail> = service.getECouponDetail(couponId, shopId)

    /**
     * Asks for copies of every kind, using the data model's CouponType.All rather than the config
     * CouponType.
     */
    fun fetchMemberCouponStatus(couponId: Long, shopId: Long): Single<ECouponMemberECouponStatusList> =
        service.getMemberECouponStatus(couponId, shopId, CouponType.All)

    /** The member's copies of the coupon, of its kind type (a gift coupon's, or any kind's). */
    fun fetchMemberCouponStatus(couponId: Long, shopId: Long, type: com.torlanix.base.config.CouponType): Single<ECouponMemberECouponStatusList> =
        service.getMemberECouponStatus(couponId, shopId, if (type == com.torlanix.base.config.CouponType.GIFT_COUPON) CouponType.Gift else CouponType.All)

    /**
     * Maps the answer with ProductListMapper, then casts. A result that is not an
     * ECouponProductList fails the Single with ClassCastException.
     */
    fun getCouponProductList(couponId: Long, page: Int, size: Int, sort: Int): Single<ECouponProductList?> =
        api.getCouponProductList(couponId, page, size, sort).map(ECouponListSingleMapper(ProductListMapper, 0)).map { it as ECouponProductList }.onMain()

    /**
     * Elements that are not Category are dropped, and a result that is not a list fails the cast.
     */
    fun getCouponCategoryList(couponId: Long): Single<List<Category>> =
        api.getCouponCategoryList(couponId).map(ListMapper(CategoryListMapper)).map { (it as List<*>).filterIsInstance<Category>() }.onMain()

    /** Collects the coupon; emits the store it was collected for (none: empty), or fails with CollectCouponException. */
    fun collectCouponFlowable(couponId: Long, isMemberCoupon: Boolean, type: com.torlanix.base.config.CouponType): Flowable<String> =
        api.setMemberECouponByECouponId(couponId, IdManager().guid, service.channelId, "All")
            .map(NameMapper(VoidCallback())).map { it as String }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** Takes the coupon that code names; fails with CollectCouponException (its return code and message) when the server refuses. */
    fun setMemberECouponByCodeWithType(code: String, type: String): Flowable<MemberCouponSetupReturnData> =
        api.setMemberECouponByCode(code, type).map(CollectCouponResultParser.INSTANCE)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Subscribes on io and delivers on the main thread, so observers may touch views.
     */
    private fun <T : Any> Single<T>.onMain(): Single<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
