/*
 * Runs a list of route interceptors one after another through callbacks, then hands the final
 * RouteMeta to the caller's callback. Each interceptor receives any per-route spec from the route
 * options and decides whether to intercept. It moves the chain on by completing its inner
 * callback, possibly with a changed route. The companion finds interceptors by class name, reusing
 * registry entries and caching ones it creates.
 */
package torlanix.router.chain

import callback.RouteCallback
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor
import com.torlanix.nineyirouter.interceptor.GlobalInterceptor
import registry.RouteInterceptorRegistry
import registry.RouteInterceptorRequest

class RouteInterceptorChain {
    val interceptors: MutableList<RouteInterceptor> = ArrayList()

    /**
     * Run the interceptor at [index]; once it completes, continue with the next one,
     * and call [callback] after the last interceptor of the chain
     */
    fun proceed(
        index: Int,
        routeMeta: RouteMeta,
        interceptorChain: List<RouteInterceptor>,
        callback: RouteCallback
    ) {
        // An index beyond the list size matches neither branch, so nothing is called.
        if (index < interceptorChain.size) {
            val interceptor = interceptorChain[index]
            // Recursion goes through this callback, so the chain only moves on when the current
            // interceptor completes it. The completed route replaces the original for the
            // remaining steps.
            val innerCallback = object : RouteCallback {
                override fun onComplete(route: RouteMeta) {
                    proceed(index + 1, route, interceptorChain, callback)
                }
            }
            // Pass [dynamicInterceptorSpec] if any argument is passed to interceptor.
            val dynamicInterceptorSpec = routeMeta.options.interceptorSpecs[interceptor::class]
            // This is set before shouldIntercept so the decision can read the spec. When no spec
            // is registered for this class, it is reset to null.
            interceptor.interceptorSpec = dynamicInterceptorSpec

            if (interceptor.shouldIntercept(routeMeta, RouteInterceptorRequest(interceptor, routeMeta))) {
                // The target route is the spec's transform applied to the current route. It is
                // null when there is no spec or no transform.
                interceptor.targetRoute = interceptor.interceptorSpec?.transform?.invoke(routeMeta)
                interceptor.intercept(routeMeta, innerCallback)
            } else {
                // Skipped interceptors pass the route on unchanged.
                innerCallback.onComplete(routeMeta)
            }

            // Remove [dynamicInterceptorSpec] after passing it into interceptor.
            routeMeta.options.interceptorSpecs.remove(interceptor::class)
        } else if (index == interceptorChain.size) {
            // Runs only once, after the last interceptor completes.
            callback.onComplete(routeMeta)
        }
    }

    companion object {
        /**
         * A registry hit is returned as is. Otherwise the class is created by reflection, rejected
         * if it is global, and cached under its class name.
         */
        fun loadInterceptor(interceptorName: String): RouteInterceptor {
            var interceptor = RouteInterceptorRegistry.registry[interceptorName]
            if (interceptor == null) {
                interceptor = Class.forName(interceptorName).newInstance() as RouteInterceptor
                if (interceptor is GlobalInterceptor) {
                    throw IllegalArgumentException("Destination interceptor should not be global")
                }
                RouteInterceptorRegistry.registry[interceptor.javaClass.name] = interceptor
            }
            return interceptor
        }
    }
}
