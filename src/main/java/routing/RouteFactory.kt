/*
 * Route wraps a RouteMeta so callers can chain extras and configs and then open it; each factory
 * call builds a fresh RouteMeta, so changes to one Route never reach another, and sideBarRoute
 * unwraps navigationPage's meta.
 */
package routing

import android.content.Context
import android.os.Bundle
import cj.InfoBuilder
import cj.ProductCardRepository
import com.torlanix.base.router.args.SalePageBundleWebArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames

/** Routes of the pages product cards open. */
object RouteFactory {
    /** A route and the extras its screen gets. */
    class Route(val meta: RouteMeta) {
        /**
         * The block runs on the route's own extras bundle and changes it in place; the same Route
         * comes back for chaining.
         */
        fun withExtras(block: Bundle.() -> Unit): Route = apply { meta.extras.block() }

        /**
         * Context and callback pass unchanged to the RouteMeta.
         */
        fun navigate(context: Context?, callback: ProductCardRepository?) = meta.navigate(context, callback)

        /**
         * Same as navigate with a null callback.
         */
        fun start(context: Context?) = meta.navigate(context, null)

        /** Applies a config to the route. */
        fun withInfo(config: InfoBuilder.() -> Unit): Route = apply { meta.addConfig { it.config() } }
    }

    /** The drawer's navigation page. */
    @JvmStatic
    fun navigationPage(): Route = Route(RouterHelper.build(RouteNames.routingNavigationPageActivity))

    /** The side bar's page (the drawer's navigation page), as the design-cloud pages open it. */
    @JvmStatic
    fun sideBarRoute(): RouteMeta = navigationPage().meta

    /** The member's data form. */
    @JvmStatic
    fun memberDataPage(): Route = Route(RouterHelper.build(RouteNames.routingMemberDataFragment))

    /** The bundle sale page's web page. */
    @JvmStatic
    fun create(args: SalePageBundleWebArgs): Route =
        Route(RouterHelper.build(RouteNames.routingSalePageBundleWebActivity).withExtras(args))
}
