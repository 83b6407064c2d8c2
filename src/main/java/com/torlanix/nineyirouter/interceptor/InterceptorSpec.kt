/*
 * Holds per-route settings that an interceptor reads through its interceptorSpec field; both
 * lambdas are optional and null by default.
 */
package com.torlanix.nineyirouter.interceptor

import com.torlanix.nineyirouter.RouteMeta

/**
 * A route's settings for one of its interceptors: [transform] turns the intercepted route into the
 * interceptor's target, and [handler] opens the route the interceptor leads to instead of the
 * interceptor doing it.
 */
class InterceptorSpec {
    var transform: ((RouteMeta) -> Any?)? = null

    var handler: ((RouteMeta) -> Unit)? = null
}
