/*
 * Builds the coupon list route by its name and puts the page and the coupon type into its extras
 * as enum names.
 */
package com.torlanix.base.router.args.coupon

import android.content.Context
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import coupons.CouponListPage

/** The coupon list's route with the page and coupon type it opens on. */
class CouponListArgs(private val context: Context) {
    /**
     * Builds a new RouteMeta on each call; for example, page P and type T put "P" under
     * couponListPage and "T" under couponType, to be parsed back by name.
     */
    fun build(page: CouponListPage, type: CouponType): RouteMeta =
        RouterHelper.build("com.torlanix.base.router.args.CouponListActivity").also {
            it.extras.putString("couponListPage", page.name)
            it.extras.putString("couponType", type.name)
        }
}
