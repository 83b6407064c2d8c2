/*
 * Maps a route meta to sale page list arguments built from its route and params, with the fixed
 * third argument 4.
 */
package app.handlers

import com.torlanix.nineyirouter.RouteMeta
import routing.SalePageListArgs

object RouteMetaMapper : (RouteMeta) -> Any? {

    override fun invoke(meta: RouteMeta): Any? {
        return SalePageListArgs.create(meta.route, meta.params, 4)
    }

}
