/*
 * Route-info lambda that registers BindCardFragmentConfig on the given InfoBuilder.
 */
package app.brivanor.cardmanager

import routeinfo.InfoBuilder

val AddBindCardFragmentInfo: (InfoBuilder) -> Unit = {
    it.add(BindCardFragmentConfig)
}
