/*
 * Opens the shopping cart through the web cart route or through scheme deep links, depending on
 * WebCartConfig. The web cart path builds the V2 route with a bottom-slide transition. Unless
 * guest web cart is enabled, that route also gets a login interceptor. The other path picks a deep
 * link by the preview setting and login state. openShoppingCartActivity instead navigates to the
 * ShoppingCartActivity route, passing the order source.
 */
package app.router

import a6.DeepLinkFactory
import a6.ShareHelper
import android.content.Context
import android.os.Bundle
import com.torlanix.base.config.WebCartConfig
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames
import com.torlanix.nineyirouter.airport.RouteInterceptor
import dn.ShoppingCartActivityConfig
import dn.ShoppingCartV2Config
import app.prefs.ShoppingCartPrefs
import ib.R
import services.ServiceLocator
import u4.DeepLinkAction

class ShoppingCartRouter(private val context: Context) {

    fun createShoppingCartRoute(): DeepLinkAction = if (isWebCartEnabled()) {
        RouteNavigator(buildShoppingCartRoute(""))
    } else {
        // The !! throws if the builder yields no action for the cart scheme.
        DeepLinkFactory.Builder(ShareHelper.resources.getString(R.string.scheme_shoppingcart)).build()!!
    }

    /**
     * Creates a new WebCartConfig on each call, so a setting change applies to the next open.
     */
    private fun isWebCartEnabled(): Boolean = WebCartConfig(context).isWebShoppingCartEnable

    fun buildShoppingCartRoute(orderFrom: String): RouteMeta {
        val isWebCartGuestEnabled = WebCartConfig(context).isWebCartGuestEnabled
        val arg = ShoppingCartV2Arg(orderFrom)

        val route = RouterHelper.getRouteMeta(RouteNames.routingShoppingCartV2)
        route.addConfig(ShoppingCartV2Config(arg))
        // The guest flag is read before this lambda, so it reflects the setting at the time the
        // route was built.
        route.addConfig {
            it.activity(TransitionAnimAction)
            if (!isWebCartGuestEnabled) {
                it.interceptorList.addAll(arrayOf<RouteInterceptor>(LoginInterceptor()))
            }
        }
        return route
    }

    fun openShoppingCart() {
        if (isWebCartEnabled()) {
            buildShoppingCartRoute("").navigate(context, null)
        } else {
            val previewShoppingCart = ShoppingCartPrefs.getInstance(context).isPreviewPageEnable
            if (previewShoppingCart) {
                DeepLinkFactory.Builder(ShareHelper.resources.getString(R.string.scheme_shoppingcart)).build().execute(context)
            } else {
                val bundle = Bundle()
                // Logged-in users get the builder deep link, and everyone else goes through
                // ShareHelper with an empty Bundle.
                if (ServiceLocator.getInstance().accountManager.isLoggedIn) {
                    DeepLinkFactory.Builder(ShareHelper.resources.getString(R.string.scheme_shoppingcart)).build().execute(context)
                } else {
                    ShareHelper.createDeepLinkAction(null, ShareHelper.resources.getString(R.string.scheme_shoppingcart), bundle).execute(context)
                }
            }
        }
    }

    fun openShoppingCartActivity(orderFrom: String?) {
        if (isWebCartEnabled()) {
            // The web cart path ignores orderFrom and passes an empty order source.
            buildShoppingCartRoute("").navigate(context, null)
        } else {
            val arg = ShoppingCartActivityArgs(orderFrom.orEmpty())

            val route = RouterHelper.getRouteMeta("com.torlanix.base.router.args.ShoppingCartActivity")
            route.addConfig(ShoppingCartActivityConfig(arg))
            route.navigate(context, null)
        }
    }
}
