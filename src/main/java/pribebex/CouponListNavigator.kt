/*
 * Answers the point exchange view's listener calls by routing the activity to the collected coupon
 * list with all coupon types, or by asking its presenter to reload points.
 */
package pribebex

import com.torlanix.base.router.args.coupon.CouponRouteArgs as CouponRouterArgs
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity
import exchange.PointExchangeView
import couponpage.CouponPage as CouponTab

/**
 * Opens the collected coupon list or reloads the points
 */
class CouponListNavigator(val activity: PribeBexExchangeListActivity) : PointExchangeView.Listener {

    override fun openCollectedCouponList() {
        CouponRouterArgs(activity).toRoute(CouponTab.CollectedCouponList, CouponType.All).navigate(activity, null)
    }

    override fun reloadPoints() {
        val presenter = activity.exchangePresenter
        // The activity's presenter must be set before a reload, or this throws.
        presenter!!.loadPoints()
    }
}
