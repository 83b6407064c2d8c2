/*
 * Builds coupon-related routes; most come from RouterHelper by route name, and the detail route is
 * delegated to the object of the same name in package coupondialog.
 */
package ecoupon

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames

/** The routes the coupon detail and the main screen's coupon dialogs open. */
object ECouponDialog {
    /** The login, for a signed-out visitor who wants a coupon. */
    @JvmStatic
    fun login(): RouteMeta = RouterHelper.build(RouteNames.routingLoginMainActivity)

    /** The detail of the member's copy memberCouponId of coupon couponId, opened from from. */
    @JvmStatic
    fun couponDetail(couponId: Long, memberCouponId: Long, from: String): RouteMeta = coupondialog.ECouponDialog.create(couponId, memberCouponId, from)

    /** The store use of the member's copy json (a Coupon2 as JSON) describes; encodedId is its coupon's id as the routes carry it. */
    @JvmStatic
    fun couponOffline(json: String, encodedId: String): RouteMeta {
        // Only the parsed Coupon2's coupon id and member coupon id are used; malformed JSON makes
        // fromJson throw JsonSyntaxException.
        val coupon = com.google.gson.Gson().fromJson(json, app.vallelor.Coupon2::class.java)
        // The extras are set on the route after it is built, under the keys couponId,
        // memberCouponId and id.
        return RouterHelper.build(RouteNames.routingCouponOfflineUseActivity)
            .also { it.extras = androidx.core.os.bundleOf("couponId" to coupon.couponId, "memberCouponId" to coupon.memberECouponId, "id" to encodedId) }
    }

    /** The coupon screen. */
    @JvmStatic
    fun route(): RouteMeta = RouterHelper.build(RouteNames.routingCouponMainActivity)
}
