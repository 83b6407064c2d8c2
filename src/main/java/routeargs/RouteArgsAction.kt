/*
 * Route config that, when invoked on a route's builder, sets the route's args to the stored args.
 */
package routeargs

import cj.InfoBuilder
import com.torlanix.nineyirouter.RouteArgs

/** A route config that hands args to the route's screen. */
class RouteArgsAction(private val args: RouteArgs) : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) = builder.args { args }
}
