/*
 * Loads the address the caller passes as targetUrl; without it the web view stays blank.
 */
package com.torlanix.web

/** The member's accumulated consumption (route AccumulativeConsumptionWebFragment): the shop's page at argument targetUrl. */
class AccumulativeConsumptionWebFragment : FanPageWebFragment() {
    override val pageUrl: String?
        get() = arguments?.getString("targetUrl")
}
