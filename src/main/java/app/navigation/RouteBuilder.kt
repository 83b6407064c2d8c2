package app.navigation

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames

/** Routes the member zone's rows open. */
object RouteBuilder {
    /** The main screen, brought back to its home. */
    @JvmStatic
    fun toHome(): RouteMeta = RouterHelper.build(RouteNames.routingMainActivity)
        .addConfig { it.activity { flags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP) } }
}
