/*
 * Opens in two steps: setTab builds a route through CouponRouteArgs and stores it, and open then
 * navigates it.
 */
package com.torlanix.base.router.args.coupon

import android.content.Context
import cj.ProductCardRepository
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import couponpage.CouponPage

/** Builds the coupon screen's route on a page and coupon type, then opens it. */
class CouponArgsBuilder(private val context: Context) {
    /**
     * Null until setTab runs; calling open before setTab navigates nothing and returns null.
     */
    private var route: RouteMeta? = null

    fun setTab(page: CouponPage, type: CouponType): CouponArgsBuilder = apply { route = CouponRouteArgs(context).toRoute(page, type) }

    /**
     * Navigates from the context passed here, not from the one given to the constructor.
     */
    fun open(context: Context, callback: ProductCardRepository?) = route?.navigate(context, callback)
}
