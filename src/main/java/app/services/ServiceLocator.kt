/*
 * Returns ShopCouponSdk as the CouponSdk; Java can call it as a static method.
 */
package app.services

import app.coupon.CouponSdk
import app.coupon.ShopCouponSdk

/** The app's services, under the name the member settings form asks them of. */
object ServiceLocator {
    @JvmStatic
    fun couponSdk(): CouponSdk = ShopCouponSdk
}
