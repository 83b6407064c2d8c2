/*
 * Gets the display text from CouponService and returns an empty string when the coupon, or the
 * text it yields, is null.
 */
package ui

import android.content.Context
import app.vallelor.Coupon2
import com.torlanix.module.coupon.service.CouponService

/** The limitation text of a coupon: what it gives and from which order amount. */
class CouponDescriptionFormatter(private val context: Context) {
    fun getDescription(coupon: Coupon2?): String = coupon?.let { CouponService.getDisplayText(context, it) }.orEmpty()
}
