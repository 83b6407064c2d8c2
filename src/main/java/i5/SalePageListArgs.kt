/*
 * Builds a route by name with RouteHelperJava, which is handed the arguments bundle, and wraps it
 * so that launch navigates from the activity with the callback.
 */
package i5

import android.app.Activity
import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import router.RouteHelperJava

/** Routes to a screen by its route name with the arguments it takes. */
object SalePageListArgs {
    @JvmStatic
    fun routeTo(route: String, args: Bundle): Route = Route(RouteHelperJava.build(args, route))

    class Route(val meta: RouteMeta) {
        fun launch(activity: Activity?, callback: cj.ProductCardRepository?) = meta.navigate(activity, callback)
    }
}
