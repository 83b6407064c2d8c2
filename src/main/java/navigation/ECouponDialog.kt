/*
 * Groups the RouteMeta factories the coupon and wallet dialogs use. instance and create delegate
 * to ecoupon.ECouponDialog, which shares this object's simple name. buildNavigator returns the
 * same route and adds ClearTopRouteConfig to it only when clearTop is true.
 */
package navigation

import app.router.ClearTopRouteConfig
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper

/** Routes the coupon and wallet dialogs open. */
object ECouponDialog {
    /** route, over the screens it clears when clearTop. */
    fun buildNavigator(route: RouteMeta, clearTop: Boolean = false): RouteMeta =
        if (clearTop) route.addConfig(ClearTopRouteConfig) else route

    /** The wallet welcome page, going on to redirectUrl. */
    fun createWalletRoute(redirectUrl: String): RouteMeta =
        RouterHelper.build("com.torlanix.base.router.args.WalletWelcomeActivity").also {
            // The welcome screen reads the address under the REDIRECT_URL key, so that key must
            // match what the screen reads.
            it.extras.putString("REDIRECT_URL", redirectUrl)
        }

    /** The sign-in, for a signed-out visitor who wants a coupon. */
    fun instance(): RouteMeta = ecoupon.ECouponDialog.login()

    /** The store use of the coupon json (a Coupon2 as JSON) describes; encodedId is its id as the routes carry it. */
    fun create(json: String, encodedId: String): RouteMeta = ecoupon.ECouponDialog.couponOffline(json, encodedId)
}
