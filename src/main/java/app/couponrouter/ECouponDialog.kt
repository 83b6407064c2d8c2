/*
 * Builds RouteMeta values for the coupon list and coupon detail routes. The list and link routes
 * are built here, and the member-detail route comes from coupondialog.ECouponDialog, named in full
 * because inside this object the bare name means this object.
 */
package app.couponrouter

import androidx.core.os.bundleOf
import com.torlanix.base.router.args.coupon.CouponRouteArgs
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import couponpage.CouponPage
import routes.RouteNames

/** The routes the main screen's coupon dialog opens. */
object ECouponDialog {
    /** The shop's e-coupons. */
    @JvmStatic
    fun toECouponList(): RouteMeta = CouponRouteArgs(AppConfig.context).toRoute(CouponPage.CouponList, CouponType.All)

    /** The detail of coupon couponId (of the member's copy slaveId, 0 for none), opened from from. */
    @JvmStatic
    fun toCouponDetail(couponId: Long, slaveId: Long, from: String): RouteMeta = coupondialog.ECouponDialog.create(couponId, slaveId, from)

    /** The detail of coupon couponId opened by a link; fromShare says a shared link. */
    @JvmStatic
    fun toLinkDetail(couponId: Long, fromShare: Boolean): RouteMeta =
        RouterHelper.build(RouteNames.routingECouponDetailActivity).also {
            // The extras are set after the route is built. slaveId is written as 0L so it stays a
            // Long like couponId, because a link names no member copy.
            it.extras = bundleOf("couponId" to couponId, "slaveId" to 0L, "from" to if (fromShare) "arg_from_share" else "arg_from_link")
        }
}
