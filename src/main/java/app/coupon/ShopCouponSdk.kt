/*
 * Plugs the coupon module into the app as a CouponSdk. initialize must run before any coupon
 * screen opens, because it stores in ServiceHolder the component those screens are built from. The
 * settings are read from AppConfig each time they are asked for.
 */
package app.coupon

import android.app.Application
import android.content.Context
import app.singleton.AppModule
import app.singleton.CouponAppComponent
import app.singleton.CouponUseBuilder
import app.singleton.ServiceHolder
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.coupon.CouponRouteArgs
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.nineyirouter.RouterHelper
import couponpage.CouponPage
import dagger.internal.Preconditions
import routes.RouteNames

/**
 * The app's coupon SDK: as the app starts it makes the coupon graph (CouponAppComponent) that the
 * coupon screens and the point exchange list are made through; it sends a visitor to the sign-in
 * and a member to where a reward went.
 */
object ShopCouponSdk : CouponSdk {
    /**
     * Read again on every access, so it always follows AppConfig's current shop and key.
     */
    override val config: AppSettings get() = AppSettings(AppConfig.getShopId(), AppConfig.getStringConfig())

    override val sdkName: String = "coupon"

    override fun init(context: Application) = initialize(context)

    override fun initialize(application: Application) {
        val builder = CouponUseBuilder().apply { appSettings = config }
        // Throws IllegalStateException when the settings are null, before any component is stored.
        Preconditions.checkBuilderRequirement(builder.appSettings, AppSettings::class.java)
        // Later coupon screens and the point exchange list are built through this component.
        ServiceHolder.component = CouponAppComponent(AppModule())
    }

    override fun launchLogin(context: Context, source: String, callback: () -> Unit) {
        RouterHelper.build(RouteNames.routingLoginMainActivity).navigate(context, null)
        // Called as soon as the login screen is requested, not after the member signs in.
        callback()
    }

    /** Opens where a reward of type went: a coupon to the member's coupons, points to the points page. */
    override fun claimReward(context: Context, source: String, type: RewardType, callback: () -> Unit) {
        when (type) {
            // Coupon rewards and PribeBex rewards both open the member's collected coupons,
            // showing every type.
            RewardType.Coupon, RewardType.PribeBex -> CouponRouteArgs(context).toRoute(CouponPage.CollectedCouponList, CouponType.All).navigate(context, null)
            RewardType.Point -> RouterHelper.build(RouteNames.routingMemberLoyaltyPointFragment).navigate(context, null)
            // These rewards open nothing, but the callback below still runs.
            RewardType.Outer, RewardType.Nothing -> Unit
        }
        callback()
    }
}
