/*
 * Base routing config that supplies the routing_base XML resource and the determiners for external
 * browser, third-party app and phone-call URLs.
 */
package app.router

import cj.AbstractRoutingConfig
import com.torlanix.base.router.external.ExternalBrowserUrlDeterminer
import com.torlanix.base.router.external.PhoneCallUrlDeterminer
import com.torlanix.base.router.external.ThirdPartyUrlDeterminer
import ib.R
import lj.Determiner

/**
 * Common Advanced Routing configs
 * [com.torlanix.base.router.external.ExternalBrowserUrlDeterminer]
 * [com.torlanix.base.router.external.ThirdPartyUrlDeterminer]
 * [com.torlanix.base.router.external.PhoneCallUrlDeterminer]
 */
class RoutingConfig : AbstractRoutingConfig() {
    override val titleRes: Int?
        get() = R.xml.routing_base

    /**
     * Builds a new list on every read, holding the browser, third-party and phone-call determiners
     * in that order.
     */
    override val determiners: List<Determiner<*>>
        get() {
            val determiners: MutableList<Determiner<*>> = ArrayList()
            determiners.add(ExternalBrowserUrlDeterminer())
            determiners.add(ThirdPartyUrlDeterminer())
            determiners.add(PhoneCallUrlDeterminer())
            return determiners
        }
}
