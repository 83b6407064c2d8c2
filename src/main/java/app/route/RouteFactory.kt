package app.route

import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames

/** Routes the coupon detail opens, with their arguments. */
object RouteFactory {
    /** A web screen's route (the page args name), with the bundle its screen gets. */
    fun web(args: com.torlanix.base.router.args.WebActivityArgs): RouteMeta =
        RouterHelper.build(args.routeName).also { it.extras = args.bundle }

    /** Choosing the store to take a coupon at. */
    fun couponStoreChoose(arg: CouponStoreChooseActivityArg): RouteMeta =
        RouterHelper.build(RouteNames.routingCouponStoreChooseActivity).withExtras(arg)
}
