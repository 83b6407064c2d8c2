/*
 * Handles the two actions of the exchange result dialog for a coupon detail view: one opens the
 * collected coupon list for all coupon types, the other loads the coupon detail again.
 */
package app.coupon.detail

import com.torlanix.base.router.args.coupon.CouponRouteArgs as CouponRouterArgs
import com.torlanix.data.model.ecoupon.v2.CouponType
import couponpage.CouponPage as CouponListTab
import ui.ExchangeResultDialog

/**
 * 會員已領取優惠券查看進入點
 */
class CollectedCouponCallback(val view: CouponDetailView2) : ExchangeResultDialog.Callback {

    /**
     * Click the collected coupon list entry point.
     */
    override fun onGoToCollectedList() {
        with(CouponRouterArgs(view.context)) {
            toRoute(CouponListTab.CollectedCouponList, CouponType.All).navigate(view.context, null)
        }
    }

    /**
     * Goes through the view's presenter, so the page shows its loading view again and is rebuilt
     * from fresh server data.
     */
    override fun onReload() {
        view.presenter.loadCouponDetail()
    }
}
