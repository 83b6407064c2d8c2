package app.route

import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames

/** Routes the coupon detail opens, with their arguments. */
object RouteFactory {
    /** Choosing the store to take a coupon at. */
    fun couponStoreChoose(arg: CouponStoreChooseActivityArg): RouteMeta =
        RouterHelper.build(RouteNames.routingCouponStoreChooseActivity).withExtras(arg)
}
