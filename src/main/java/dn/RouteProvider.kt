package dn

import com.torlanix.nineyirouter.RouteMeta
import routing.RouteFactory

/** Routes the design cloud's main page opens. */
object RouteProvider {
    /** The menu: the drawer's navigation page. */
    fun menuPage(): RouteMeta = RouteFactory.sideBarRoute()
}
