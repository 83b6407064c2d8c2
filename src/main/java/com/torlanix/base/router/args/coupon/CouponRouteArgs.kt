/*
 * Builds the route to the coupon main screen and attaches the page and the coupon type to it as
 * their name strings under the "page" and "couponType" keys.
 */
package com.torlanix.base.router.args.coupon

import android.content.Context
import androidx.core.os.bundleOf
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import couponpage.CouponPage
import routes.RouteNames

/** The route of the coupon screen, at a page and showing a type of coupons. */
class CouponRouteArgs(private val context: Context) {
    /**
     * The receiving screen has to read these same two keys, and it gets names rather than objects,
     * so the bundle holds only plain strings.
     */
    fun toRoute(page: CouponPage, type: CouponType): RouteMeta =
        RouterHelper.build(RouteNames.routingCouponMainActivity).also {
            it.extras = bundleOf("page" to page.name, "couponType" to type.name)
        }
}
