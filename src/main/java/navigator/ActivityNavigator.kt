/*
 * Opens a fragment screen by routing to the content redirect activity, passing it the screen's
 * route name and bundle. of and create build the same navigator. start does nothing for a null
 * context, and navigate needs a context.
 */
package navigator

import android.content.Context
import android.os.Bundle
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames

/**
 * Opens a fragment screen in a screen of its own (the content holder), by the route the route
 * tables give that fragment's class, with bundle as its arguments.
 */
class ActivityNavigator private constructor(private val screen: Class<*>) {
    /**
     * Set this before navigating; a null bundle is passed on as it is.
     */
    var bundle: Bundle? = null

    fun navigate(context: Context) {
        // The route name is the prefix plus the class's simple name, so a class named
        // OrderFragment gives "com.torlanix.base.router.args.OrderFragment".
        RouterHelper.build(RouteNames.routingContentRedirectActivity)
            .withExtras(ContentRedirectActivityArgs(ROUTE_PREFIX + screen.simpleName, bundle))
            .navigate(context, null)
    }

    /** Opens the screen from context; none (a detached screen's) opens nothing. */
    fun start(context: Context?) {
        if (context != null) navigate(context)
    }

    companion object {
        /** The route names of the route tables are this prefix and the screen's class name. */
        private const val ROUTE_PREFIX = "com.torlanix.base.router.args."

        @JvmStatic
        fun of(screen: Class<*>): ActivityNavigator = ActivityNavigator(screen)

        @JvmStatic
        fun create(screen: Class<*>): ActivityNavigator = ActivityNavigator(screen)
    }
}
