/*
 * Packs the coupon id and its type into the bundle the store choice screen receives, with the type
 * stored as its name string under "couponType".
 */
package com.torlanix.base.router.args.coupon

import android.os.Bundle
import androidx.core.os.bundleOf
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.nineyirouter.RouteArgs

/** The store choice's arguments: the coupon to take, and its type. */
class CouponStoreChooseActivityArg(val couponId: Long, val couponType: CouponType) : RouteArgs {
    /**
     * The id goes in as a Long, so the receiver must read it back as a Long.
     */
    override fun toBundle(): Bundle = bundleOf("couponId" to couponId, "couponType" to couponType.name)
}
