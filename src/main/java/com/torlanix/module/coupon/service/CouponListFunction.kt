/*
 * Unwraps a CouponV2Response's data as a list; any other response throws ClassCastException.
 */
package com.torlanix.module.coupon.service

import com.torlanix.data.model.ecoupon.v2.CouponV2Response

/** The coupons of a coupon list's answer; none when it has none. */
class CouponListFunction : (Any?) -> List<Any?> {
    override fun invoke(response: Any?): List<Any?> = ((response as CouponV2Response<*>).data as? List<*>).orEmpty()
}
