/*
 * Builds the route to the coupon screen's collected-coupon page.
 */
package app.route.coupon

import androidx.core.os.bundleOf
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import couponpage.CouponPage
import routes.RouteNames

/** Routes of the coupon screens that their dialogs open. */
object ECouponDialog {
    /** The member's coupons on the coupon screen. */
    fun couponListRoute(): RouteMeta = RouterHelper.build(RouteNames.routingCouponMainActivity).also {
        // The page travels as the enum constant's name, so renaming CollectedCouponList changes
        // the extra the screen reads.
        it.extras = bundleOf("page" to CouponPage.CollectedCouponList.name)
    }
}
