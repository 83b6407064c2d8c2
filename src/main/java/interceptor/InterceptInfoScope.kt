/*
 * Wraps an InterceptorSpec so that a route's setup writes into it directly: innerToOuter stores
 * the mapper as the spec's transform, and the handler's onIntercept reads and writes the spec's
 * handler, so no state is kept here.
 */
package interceptor

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.interceptor.InterceptorSpec

/** Where a route configures the spec of one of its interceptors. */
class InterceptInfoScope(val interceptInfo: InterceptorSpec) {
    /** Maps the intercepted (inner) route to the target the interceptor leads back to. */
    fun innerToOuter(mapper: (RouteMeta) -> Any?) {
        interceptInfo.transform = mapper
    }

    /** What the interceptor does instead of opening the route it leads to. */
    val interceptHandler = InterceptHandler(interceptInfo)

    class InterceptHandler(private val spec: InterceptorSpec) {
        /** Called with the route the interceptor leads to (e.g. the sign-in). */
        var onIntercept: ((RouteMeta) -> Unit)?
            get() = spec.handler
            set(value) {
                spec.handler = value
            }
    }
}
