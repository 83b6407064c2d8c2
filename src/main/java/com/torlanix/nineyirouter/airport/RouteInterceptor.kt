/*
 * Defines the step that runs between lookup and opening. RouteMeta.navigate puts each interceptor
 * into a RouteInterceptorChain, which hands it the route and a callback.
 */
package com.torlanix.nineyirouter.airport

import callback.RouteCallback
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.interceptor.InterceptorSpec
import registry.RouteInterceptorRequest

/**
 * Runs before a route opens its screen. The chain continues when [intercept] calls its callback;
 * an interceptor that does not stops the route.
 */
abstract class RouteInterceptor {
    /** The spec the route gave this interceptor for this run, or null. */
    var interceptorSpec: InterceptorSpec? = null

    /** What the spec's transform made of the intercepted route, or null. */
    var targetRoute: Any? = null

    /**
     * Defaults to true for every route and request.
     */
    open fun shouldIntercept(routeMeta: RouteMeta, request: RouteInterceptorRequest): Boolean = true

    /**
     * If the callback is never called, RouteMeta never reaches start, so neither onArrival nor
     * onLost fires.
     */
    abstract fun intercept(routeMeta: RouteMeta, callback: RouteCallback)
}
