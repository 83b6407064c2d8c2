/*
 * Route config that appends a StartWithMainInterceptor after any interceptors already listed.
 * RouteMeta.applyMainInterceptors attaches it.
 */
package app.router

import cj.InfoBuilder
import com.torlanix.base.router.StartWithMainInterceptor
import com.torlanix.nineyirouter.airport.RouteInterceptor

object MainInterceptorAction : (InfoBuilder) -> Unit {
    override fun invoke(infoBuilder: InfoBuilder) {
        infoBuilder.interceptorList.addAll(
            arrayOf<RouteInterceptor>(StartWithMainInterceptor())
        )
    }
}
