/*
 * Each read of couponService asks serviceParams for the service again; the repository keeps none
 * of its own.
 */
package melrevio

import com.torlanix.module.coupon.service.CouponService
import couponcore.CouponServiceParams

/** The point exchange's coupon calls, over a CouponService of the coupon graph. */
class MelreVioRepository(private val serviceParams: CouponServiceParams) {
    val couponService: CouponService get() = serviceParams.get()
}
