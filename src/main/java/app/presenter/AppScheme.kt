/*
 * Names the coupon screen's three tabs. For each it gives the route, the title, the sign-in
 * message, the action string the tab state reads, and the argument bundle its page opens with. A
 * page must read its arguments back under the companion's keys, so both sides need the same
 * constants. stopByScheme's when covers every constant, so a new tab must add its own action
 * string there.
 */
package app.presenter

import android.os.Bundle
import androidx.core.os.bundleOf
import com.torlanix.base.config.CouponType
import com.torlanix.nineyirouter.RouteArgs
import resources.CouponStrings
import routes.RouteNames

/**
 * The tabs of the coupon screen: the shop's coupons, the member's coupons and their history, each
 * the route of its page. The member's tabs ask for a sign-in first.
 */
enum class AppScheme(val routeName: String, val titleResId: Int, private val loginMessageResId: Int) {
    /**
     * CouponList is open to guests and carries 0 in place of a sign-in message resource.
     */
    CouponList(RouteNames.routingCouponListFragment, CouponStrings.coupon_tab_list, 0),
    MyCoupon(RouteNames.routingMyCouponListFragment, CouponStrings.coupon_tab_my_coupons, CouponStrings.coupon_login_for_my_coupons),
    History(RouteNames.routingCouponHistoryFragment, CouponStrings.coupon_tab_history, CouponStrings.coupon_login_for_history),
    ;

    /** The page's arguments: which tab it is, the controller that opened the coupon screen and the coupons it lists (all kinds). */
    fun createArgs(controller: String?): RouteArgs = object : RouteArgs {
        // ARG_TAB holds the constant's name, e.g. "MyCoupon" for MyCoupon. A null controller is
        // stored as null.
        override fun toBundle(): Bundle = bundleOf(ARG_TAB to name, ARG_CONTROLLER to controller, ARG_COUPON_TYPE to CouponType.All)
    }

    /** The tab's action, as the coupon screen's tab state reads it (CouponMainViewModel.updateTabState). */
    val stopByScheme: String
        get() = when (this) {
            CouponList -> "ecoupon"
            MyCoupon -> "myecoupon"
            History -> "ecouponhistory"
        }

    /** The title of the dialog asking to sign in before the tab opens. */
    fun getLoginDialogMessageResId(): Int = loginMessageResId

    companion object {
        const val ARG_TAB = "com.torlanix.module.coupon.tab"
        const val ARG_CONTROLLER = "com.torlanix.module.coupon.controller"
        const val ARG_COUPON_TYPE = "com.torlanix.module.coupon.ui.my.coupon.type"
    }
}
