/*
 * Defines the coupon list models: Coupon with its amounts, windows and the member's copy;
 * MemberCoupon with the same shape for the member's list; the paged list holders; and a generic
 * CouponV2Response wrapper. Lists default to empty and counts to zero, so a missing page reads as
 * empty rather than null.
 */
package com.torlanix.data.model.ecoupon.v2

import java.math.BigDecimal

/**
 * A coupon of the shop's coupon lists: what it gives, when it is collected (start to end) and
 * used, how many are left, what it costs in points, and for a signed-in member whether it is
 * held. Times are epoch milliseconds.
 */
open class Coupon {
    @JvmField var couponId: Long? = null
    @JvmField var name: String? = null
    @JvmField var description: String? = null
    @JvmField var typeDef: String? = null
    /**
     * Money fields start at BigDecimal.ZERO, so arithmetic on an absent amount gives zero instead
     * of failing on null.
     */
    @JvmField var discountPrice: BigDecimal = BigDecimal.ZERO
    @JvmField var minPrice: BigDecimal = BigDecimal.ZERO
    /**
     * Each window bound is epoch milliseconds, and 0 stands for a time the answer did not carry.
     */
    @JvmField var startDateTime: Long = 0
    @JvmField var endDateTime: Long = 0
    @JvmField var useStartDateTime: Long = 0
    @JvmField var useEndDateTime: Long = 0
    /** Fixed, or Relative: used for a time from collecting. */
    @JvmField var dateType: String? = null
    /**
     * Both counts read 0 when absent, so a remainingCount of 0 alone cannot tell a coupon with
     * none left from one whose count was not sent.
     */
    @JvmField var totalCount: Int = 0
    @JvmField var remainingCount: Int = 0
    @JvmField var exchangePoint: Double = 0.0
    /**
     * isOnline defaults to true and isOffline to false, so a coupon whose answer omits both counts
     * as online only.
     */
    @JvmField var isOnline: Boolean = true
    @JvmField var isOffline: Boolean = false
    /** The member's copy, when the member holds one: its id, status (Collected, Used, Refunded) and how it was bought. */
    @JvmField var couponSlaveId: Long? = null
    @JvmField var memberStatus: String? = null
    @JvmField var purchaseType: String? = null
    @JvmField var code: String? = null
    @JvmField var offlineUseOuterUrl: String? = null
    @JvmField var offlineUseOuterCode: String? = null
}

/** A coupon the member holds, as the member's coupon list gives it. */
class MemberCoupon : Coupon()

/** A page of the shop's coupons and how many there are in all. */
class CouponListData {
    @JvmField var totalCount: Int = 0
    @JvmField var list: List<Coupon> = emptyList()
}

/** A page of the member's coupons and how many there are in all. */
class MemberCouponData {
    @JvmField var totalCount: Int = 0
    @JvmField var list: List<MemberCoupon> = emptyList()
}

/** The member's coupons given to someone else, by coupon id. */
class TransferredCouponList {
    @JvmField var couponIdList: List<Long> = emptyList()
}

/** Where coupons are used: the coupon service's channel under the name the list APIs take it by. */
typealias CouponChannel = com.torlanix.module.coupon.service.CouponUsage.Channel

/** The order of a coupon list: the coupons whose use ends last first, or soonest first. */
enum class CouponSort { UsingFarToClose, UsingCloseToFar }

/** An answer of the coupon list endpoints: return code ("API0001" success), message and data. */
class CouponV2Response<T> {
    @JvmField var returnCode: String? = null
    @JvmField var message: String? = null
    @JvmField var data: T? = null
}
