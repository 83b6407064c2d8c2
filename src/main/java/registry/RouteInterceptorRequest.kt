package registry

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor

/** Asks [interceptor] whether it intercepts [routeMeta]. */
data class RouteInterceptorRequest(
    val interceptor: RouteInterceptor,
    val routeMeta: RouteMeta,
)
