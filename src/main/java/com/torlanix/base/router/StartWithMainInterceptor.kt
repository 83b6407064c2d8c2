/*
 * Intercepts routes that start with nothing of the app beneath them: it opens MainActivity first
 * and then lets the route continue on top.
 */
package com.torlanix.base.router

import android.app.Activity
import callback.RouteCallback
import com.torlanix.MainActivity
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import com.torlanix.nineyirouter.airport.RouteInterceptor
import registry.RouteInterceptorRequest
import routes.RouteNames

/**
 * Opens the main screen first when a route starts where nothing of the app lies below it (from a
 * notification, a link, or the task's only screen), so back from the route's screen leads to the
 * main screen.
 */
class StartWithMainInterceptor : RouteInterceptor() {

    override fun shouldIntercept(routeMeta: RouteMeta, request: RouteInterceptorRequest): Boolean {
        val context = routeMeta.context
        // Skipped for the main route itself and for launches from MainActivity, so no second main
        // screen is stacked.
        if (routeMeta.route == RouteNames.routingMainActivity || context is MainActivity) return false
        // A context that is not an Activity, such as an application or a service, always counts as
        // having nothing below.
        return context !is Activity || context.isTaskRoot
    }

    override fun intercept(routeMeta: RouteMeta, callback: RouteCallback) {
        // The main screen is navigated first so the route's screen, started next through
        // onComplete, lands above it.
        RouterHelper.build(RouteNames.routingMainActivity).navigate(routeMeta.context, null)
        callback.onComplete(routeMeta)
    }
}
