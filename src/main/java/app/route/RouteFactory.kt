package app.route

import android.content.Intent
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames

/** Routes the coupon detail opens, with their arguments, and the default route. */
object RouteFactory {
    /** A web screen's route (the page args name), with the bundle its screen gets. */
    fun web(args: com.torlanix.base.router.args.WebActivityArgs): RouteMeta =
        RouterHelper.build(args.routeName).also { it.extras = args.bundle }

    /** The default route: the main screen anew, on its home (the screens above it closed). */
    fun getDefault(): RouteMeta = RouterHelper.build(RouteNames.routingMainActivity)
        .addConfig { it.activity { flags(Intent.FLAG_ACTIVITY_CLEAR_TOP) } }

    /** Choosing the store to take a coupon at. */
    fun couponStoreChoose(arg: CouponStoreChooseActivityArg): RouteMeta =
        RouterHelper.build(RouteNames.routingCouponStoreChooseActivity).withExtras(arg)
}
