/*
 * Route config that applies ClearTopFlagAction2 to the route's activity builder.
 */
package app.router

import cj.InfoBuilder

object ClearTopRouteConfig2 : (InfoBuilder) -> Unit {
    override fun invoke(infoBuilder: InfoBuilder) {
        infoBuilder.activity(ClearTopFlagAction2)
    }
}
