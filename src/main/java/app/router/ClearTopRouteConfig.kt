/*
 * Route config that applies ClearTopFlagAction to the route's activity builder.
 */
package app.router

import cj.InfoBuilder

object ClearTopRouteConfig : (InfoBuilder) -> Unit {
    override fun invoke(infoBuilder: InfoBuilder) {
        infoBuilder.activity(ClearTopFlagAction)
    }
}
