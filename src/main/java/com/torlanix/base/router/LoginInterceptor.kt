/*
 * Guards routes behind sign-in. shouldIntercept fires while FeatureFlags reports the member signed
 * out. intercept then records the pending route in companion state and opens the login route, and
 * resume replays that route later. Because the pending route is static, only one is remembered at
 * a time, and a second interception replaces the first.
 */
package com.torlanix.base.router

import android.app.Activity
import android.content.Context
import callback.RouteCallback
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import com.torlanix.nineyirouter.airport.RouteInterceptor
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import member.FeatureFlags
import registry.RouteInterceptorRequest
import routes.RouteNames

/**
 * Sends a signed-out member to the login screen instead of the route; a signed-in member goes on.
 * The route's spec may give a handler that opens the login route itself. Once signed in, the login
 * screen (opened with [REQUEST_CODE_LOGIN]) goes back to the route asked for ([resume]).
 */
class LoginInterceptor : RouteInterceptor() {

    override fun shouldIntercept(routeMeta: RouteMeta, request: RouteInterceptorRequest): Boolean =
        !FeatureFlags.isLoggedIn()

    override fun intercept(routeMeta: RouteMeta, callback: RouteCallback) {
        val login = RouterHelper.build(RouteNames.routingLoginMainActivity)
        // Hands REQUEST_CODE_LOGIN (95) to the login screen in its args bundle.
        login.addConfig { it.bundle = LoginMainActivityArgs(null, null, REQUEST_CODE_LOGIN).toBundle() }
        // The spec's transform may give the route to go back to in the intercepted one's place.
        val target = targetRoute as? RouteMeta
        // With a target, only the target is kept and the chain's callback is dropped, so resume
        // opens the target afresh; otherwise the intercepted route and its callback are kept so
        // the chain can continue.
        awaitingLogin = if (target != null) target to null else routeMeta to callback
        // The callback is not completed here: the chain waits for resume and never continues if
        // resume is not called.
        val handler = interceptorSpec?.handler
        if (handler != null) {
            handler(login)
        } else {
            login.navigate(routeMeta.context, null)
        }
    }

    companion object {
        const val REQUEST_CODE_LOGIN = 95

        /** The route a signed-out member asked for, with the rest of its chain when it goes on from its own screen. */
        private var awaitingLogin: Pair<RouteMeta, RouteCallback?>? = null

        /**
         * After the sign-in this interceptor opened: the route that was asked for goes on from the
         * screen that asked for it, or opens from [context] when that screen is gone.
         */
        @JvmStatic
        fun resume(context: Context) {
            val (route, callback) = awaitingLogin ?: return
            // Cleared before acting, so a second resume call does nothing and the route cannot be
            // replayed twice.
            awaitingLogin = null
            val from = route.context as? Activity
            // A context that is not an Activity, or a screen finished during sign-in, leads to the
            // else branch.
            if (callback != null && from != null && !from.isFinishing && !from.isDestroyed) {
                callback.onComplete(route)
            } else {
                // Opens the route anew from the given context, with no callback.
                route.navigate(context, null)
            }
        }
    }
}
