/*
 * Collects the per-navigation settings that configs write before navigate: activity start options,
 * fragment placement and extra interceptors with their specs. RouteMeta.start and navigate read
 * them.
 */
package com.torlanix.nineyirouter

import com.torlanix.nineyirouter.airport.RouteInterceptor
import com.torlanix.nineyirouter.interceptor.InterceptorSpec
import ij.ActivityBuilder
import kotlin.reflect.KClass

/** What a route's configs set: how its activity starts, the interceptors it adds and their specs. */
class RouteOptions {
    /**
     * RouteMeta.start reads its flags, requestCode and animations.
     */
    val activity = ActivityBuilder()

    /** Where a fragment route puts its fragment: the container's view id and the fragment's tag (the route name when null). */
    class FragmentBuilder {
        // Defaults to the activity's whole content view; that container also forces a back stack
        // entry in RouteMeta.start.
        var containerId: Int = android.R.id.content
        var fragmentTag: String? = null
        /** Whether back closes the fragment again (it always does over the whole content). */
        var addToBackStack: Boolean = false
    }

    val fragment = FragmentBuilder()

    /**
     * These run after the route's named interceptors, in insertion order.
     */
    val interceptors: MutableList<RouteInterceptor> = ArrayList()

    /** Specs for this route's interceptors by their class; each is used once, by the next run of its interceptor. */
    val interceptorSpecs: MutableMap<KClass<out RouteInterceptor>, InterceptorSpec> = HashMap()
}
