/*
 * Runs once per process, before any activity. It registers the activity stack tracker and hands
 * the application to every app-wide context holder, then initializes routing (three route modules,
 * with deep links resolved through routes), app services, the coupon SDK and each module hook. The
 * context assignments come before all of these initializers.
 */
package com.torlanix

import app.router.RoutingConfig
import com.torlanix.module.hotsale.router.HotSaleRouteModule
import android.app.Application
import app.handlers.AppState
import app.module.AppModules
import app.quasatra.ui.AppContextHolder
import com.quasatra.app.morpheus.Platform
import com.torlanix.base.config.AppConfig
import com.torlanix.nineyirouter.RouterHelper
import deeplink.DeepLinkRegistry
import routing.RouteDeepLinkResolver
import routes.AppRouteModule
import services.AppServices
import app.coupon.ShopCouponSdk

/** The app's process: gives the app-wide holders their context before any screen starts. */
class ShopApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(app.helper.ActivityStack)
        AppConfig.context = this
        AppState.application = this
        AppState.context = this
        AppContextHolder.appContext = this
        Platform.appContext = this
        RouterHelper.init(listOf(AppRouteModule(packageName), HotSaleRouteModule(packageName), RoutingConfig().toRouteModule()))
        DeepLinkRegistry.handler = RouteDeepLinkResolver()
        AppServices.getInstance().initialize()
        ShopCouponSdk.init(this)
        AppModules.hooks.forEach { it.init(this) }
    }
}
