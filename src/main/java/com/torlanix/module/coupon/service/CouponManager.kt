/*
 * Wraps CouponDetailFactory. createCoupon passes detail, member status, now and source on, with
 * empty texts and no labels. The companion checks type codes without regard to case.
 */
package com.torlanix.module.coupon.service

import app.vallelor.Coupon2
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import java.util.Date

/** Makes the coupon a page shows from the shop's coupon and the member's copies, and tells its kinds apart by type code. */
class CouponManager(private val factory: CouponDetailFactory = CouponDetailFactory()) {
    /** The coupon at now; the collected-coupon service and the key chain's detail are not used here. */
    fun createCoupon(
        detail: ECouponDetail?,
        memberStatus: ECouponMemberECouponStatusList?,
        now: Date,
        source: String?,
        couponCollectedService: Any?,
        keyChainCouponDetail: Any?,
        memberCollectionIds: List<String>,
    ): Coupon2 = factory.create(detail, memberStatus, now, source, "", "", emptyList())

    /**
     * Each check ignores case and is false for a null code. isNonCollectable follows
     * CouponDetailFactory's DirectGift check.
     */
    companion object {
        /** A gift coupon is given with an order, not collected. */
        @JvmStatic
        fun isNonCollectable(typeCode: String?): Boolean = CouponDetailFactory.isDirectGiftType(typeCode)

        /** A paper coupon the member holds. */
        @JvmStatic
        fun isPhysicalCoupon(typeCode: String?): Boolean = typeCode.equals("Physical", ignoreCase = true)

        /** A coupon the store scans. */
        @JvmStatic
        fun isScanCoupon(typeCode: String?): Boolean = typeCode.equals("Scan", ignoreCase = true)
    }
}
