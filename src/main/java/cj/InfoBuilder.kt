/*
 * Gives route configs a builder over one RouteMeta. Every setter and block writes straight into
 * that meta's extras or options, so configuring twice adds to the same route rather than replacing
 * it. Interceptor specs are kept per interceptor class and created on first use.
 */
package cj

import android.os.Bundle
import com.torlanix.nineyirouter.RouteArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouteOptions
import com.torlanix.nineyirouter.airport.RouteInterceptor
import com.torlanix.nineyirouter.interceptor.InterceptorSpec
import ij.ActivityBuilder
import interceptor.InterceptInfoScope
import kotlin.reflect.KClass

/** What a route config sets on its route. */
class InfoBuilder(private val meta: RouteMeta) {
    /** The bundle the screen gets in its intent's extras. */
    var bundle: Bundle
        get() = meta.extras
        set(value) {
            // Replaces the extras object itself rather than merging into it.
            meta.extras = value
        }

    /** Interceptors this route runs after those its table names. */
    val interceptorList: MutableList<RouteInterceptor>
        get() = meta.options.interceptors

    fun activity(config: ActivityBuilder.() -> Unit) {
        // The block runs in place on the options' activity builder.
        meta.options.activity.config()
    }

    /** Where a fragment route puts its fragment. */
    fun fragment(config: RouteOptions.FragmentBuilder.() -> Unit) {
        meta.options.fragment.config()
    }

    /** Applies a fragment config (its tag and back stack). */
    fun add(config: (fragmentinfo.FragmentConfigBuilder) -> Unit) {
        config(fragmentinfo.FragmentConfigBuilder(meta.options.fragment))
    }

    /** Adds the arguments args makes to the screen's bundle. */
    fun args(args: () -> RouteArgs?) {
        // A null from args leaves the bundle unchanged.
        args()?.let { meta.withExtras(it) }
    }

    /** Configures, in its scope, the spec the route gives the interceptor of class [interceptor]. */
    fun withInterceptInfo(interceptor: KClass<out RouteInterceptor>, config: InterceptInfoScope.() -> Unit) =
        configureInterceptor(interceptor) { it.config() }

    /** Configures the spec the route gives the interceptor of class [interceptor] when it runs. */
    fun configureInterceptor(interceptor: KClass<out RouteInterceptor>, config: (InterceptInfoScope) -> Unit) {
        // Repeated calls for the same class configure one spec, so settings add up.
        val spec = meta.options.interceptorSpecs.getOrPut(interceptor) { InterceptorSpec() }
        config(InterceptInfoScope(spec))
    }
}
