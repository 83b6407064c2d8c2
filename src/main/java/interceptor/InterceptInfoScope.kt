package interceptor

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.interceptor.InterceptorSpec

/** Where a route configures the spec of one of its interceptors. */
class InterceptInfoScope(val interceptInfo: InterceptorSpec) {
    /** Maps the intercepted (inner) route to the target the interceptor leads back to. */
    fun innerToOuter(mapper: (RouteMeta) -> Any?) {
        interceptInfo.transform = mapper
    }
}
