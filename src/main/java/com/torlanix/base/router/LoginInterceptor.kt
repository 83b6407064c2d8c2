package com.torlanix.base.router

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
 * The route's spec may give a handler that opens the login route itself.
 */
class LoginInterceptor : RouteInterceptor() {

    override fun shouldIntercept(routeMeta: RouteMeta, request: RouteInterceptorRequest): Boolean =
        !FeatureFlags.isLoggedIn()

    override fun intercept(routeMeta: RouteMeta, callback: RouteCallback) {
        val login = RouterHelper.build(RouteNames.routingLoginMainActivity)
        login.addConfig { it.bundle = LoginMainActivityArgs(null, null, REQUEST_CODE_LOGIN).toBundle() }
        val handler = interceptorSpec?.handler
        if (handler != null) {
            handler(login)
        } else {
            login.navigate(routeMeta.context, null)
        }
    }

    companion object {
        const val REQUEST_CODE_LOGIN = 95
    }
}
