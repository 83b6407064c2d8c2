/*
 * Calls the shop's coupon and store endpoints for the coupon screens and turns their wrapped
 * answers into plain models. Each call composes ComposeTransformer, unwraps CouponResponse through
 * a parser class, and narrows the Flowable to a Single where one answer is expected.
 * fetchStatusList parses its id as a Long, so a non-numeric id throws before any call.
 * getLocationList gives an empty list when the stream emits nothing. A companion PublishSubject is
 * the one updates stream that every instance shares.
 */
package com.torlanix.module.coupon.service

import android.content.Context
import app.handlers.IdManager
import app.renrovex.PromotionSPHelper
import app.vallelor.Coupon2
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponStatusList
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.retrofit.TorlaNixApiClient
import coupon.service.ArrayListMapper
import coupon.service.ECouponDetailMapper
import coupon.service.ECouponStatusListMapper
import coupon.service.ECouponStatusRepo
import coupon.service.LocationListsExtractor
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import member.FeatureFlags
import prefs.CouponHomePrefs
import java.math.BigDecimal

/**
 * The coupon screens' calls of the shop: a coupon's detail, the member's copies of it and the
 * shop's stores. channelId is the channel coupons are collected in.
 */
class CouponService(
    @JvmField val api: CouponApi,
    @JvmField val preferences: PromotionSPHelper,
    @JvmField val statusRepo: ECouponStatusRepo,
    @JvmField val channelId: Int,
    @JvmField val apiHelper: IdManager,
) {
    /**
     * The service as the coupon graph's components make it from the app component's providers (its
     * repository, home settings, status repository, channel and ids): it calls the shop's coupon API
     * with the app's promotion flags, as CouponServiceParams does.
     */
    constructor(repository: CouponRepository, prefs: CouponHomePrefs, statusRepo: ECouponStatusRepo, channelId: Int, apiHelper: IdManager) :
        this(TorlaNixApiClient.instance.eCouponService, PromotionSPHelper(AppConfig.context), statusRepo, channelId, apiHelper)

    /** How a coupon bought with points is used: in the online shop or in a store. */
    enum class UseType { Online, Offline }

    /** The shop's message out of its answer. */
    class StringFunction : (Any?) -> String? {
        /**
         * Throws ClassCastException unless given a CouponResponse; a null message stays null.
         */
        override fun invoke(response: Any?): String? = (response as CouponResponse<*>).message
    }

    /** A change of the member's coupons (one taken by a code), after which the coupon lists load again. */
    class RefreshEvent

    /** The changes of the member's coupons, one stream for every coupon screen. */
    val updates: PublishSubject<List<RefreshEvent>> get() = UPDATES

    /**
     * Read once when the service is made. fetchStatusList and the store calls use it, while
     * getECouponDetail and getMemberECouponStatus take their own.
     */
    @JvmField val shopId: Int = AppConfig.getShopId()

    /** The coupon's detail; GetCouponDetailException when the shop has no such coupon or refuses. */
    fun getECouponDetail(eCouponId: Long, shopId: Long): Single<ECouponDetail> =
        api.getECouponDetail(shopId, eCouponId).compose(com.torlanix.utils.ComposeTransformer())
            .map(ECouponDetailMapper(ECouponDetailFunction())).singleOrError().cast(ECouponDetail::class.java)

    /** The member's copies of the coupon; none while nobody is signed in. */
    fun getMemberECouponStatus(eCouponId: Long, shopId: Long, type: CouponType): Single<ECouponMemberECouponStatusList> =
        if (!FeatureFlags.isLoggedIn()) {
            // Signed out, no request is made: the list holds only the coupon id and no copies.
            Single.just(ECouponMemberECouponStatusList().apply { ECouponId = eCouponId })
        } else {
            // singleOrError fails when the stream ends empty or emits more than once.
            api.getMemberECouponStatus(shopId, eCouponId, type.name).compose(com.torlanix.utils.ComposeTransformer())
                .map(ECouponStatusListMapper(ECouponStatusListFunction())).singleOrError().cast(ECouponMemberECouponStatusList::class.java)
        }

    /** The member's copies of coupon id of the list's type, with their statuses and use periods. */
    fun fetchStatusList(id: String, config: com.torlanix.base.config.CouponType): io.reactivex.Flowable<ECouponMemberECouponStatusList> =
        api.getMemberECouponStatus(shopId.toLong(), id.toLong(), config.getValue()).compose(com.torlanix.utils.ComposeTransformer())
            .map(ECouponStatusListMapper(ECouponStatusListFunction())).cast(ECouponMemberECouponStatusList::class.java)

    /** The shop's stores. */
    fun getLocationList(): Single<List<LocationListDataList>> =
        TorlaNixApiClient.instance.o2oService.getLocationList(shopId).compose(com.torlanix.utils.ComposeTransformer())
            .map(ArrayListMapper(LocationListsExtractor())).map { it as List<LocationListDataList> }.single(emptyList())

    /** The shop's stores of these ids. */
    fun getLocationDetailList(ids: List<Int>): Single<List<LocationListDataList>> =
        getLocationList().map { list -> list.filter { it.id in ids } }

    /** The coupon's detail out of the shop's answer. */
    class ECouponDetailFunction : (CouponResponse<ECouponDetail>) -> ECouponDetail {
        /**
         * The checks run in order, so a success code with data always wins over the message
         * checks.
         */
        override fun invoke(response: CouponResponse<ECouponDetail>): ECouponDetail = when {
            response.returnCode == "API0001" && response.data != null -> response.data!!
            // A success without data and API0009 both mean no such coupon.
            response.returnCode == "API0001" || response.returnCode == "API0009" ->
                throw GetCouponDetailException(GetCouponDetailException.ErrorType.EMPTY, response.message)
            // An empty message counts as none and falls through to OTHER, which carries the return
            // code: "API0002" with message "" gives OTHER holding "API0002".
            !response.message.isNullOrEmpty() -> throw GetCouponDetailException(GetCouponDetailException.ErrorType.MESSAGE, response.message)
            else -> throw GetCouponDetailException(GetCouponDetailException.ErrorType.OTHER, response.returnCode)
        }
    }

    /** The member's copies out of the shop's answer; none when it has none. */
    class ECouponStatusListFunction : (CouponResponse<ECouponMemberECouponStatusList>) -> ECouponMemberECouponStatusList {
        /**
         * A null data becomes an empty list object instead of an error.
         */
        override fun invoke(response: CouponResponse<ECouponMemberECouponStatusList>): ECouponMemberECouponStatusList =
            response.data ?: ECouponMemberECouponStatusList()
    }

    companion object {
        /**
         * Static, so updates returns one subject for every instance. Subscribers get only the
         * events sent after they subscribe.
         */
        private val UPDATES = PublishSubject.create<List<RefreshEvent>>()

        /** The member's copy of a coupon the Rx adapters read as the service starts. */
        @JvmField val statusList = ECouponStatusList()

        /** What a coupon gives, e.g. "$100 off orders from $500". */
        @JvmStatic
        fun getDisplayText(context: Context, coupon: Coupon2): String =
            if (coupon.minPrice > BigDecimal.ZERO) {
                // A minimum above zero picks the threshold text: a discount of 100 and a minimum
                // of 500 fill both values. toPlainString keeps the numbers out of exponent form.
                context.getString(resources.CouponStrings.coupon_discount_with_threshold, coupon.discountPrice.toPlainString(), coupon.minPrice.toPlainString())
            } else {
                // A minimum of zero or less shows only the discount.
                context.getString(resources.CouponStrings.coupon_discount, coupon.discountPrice.toPlainString())
            }
    }
}
