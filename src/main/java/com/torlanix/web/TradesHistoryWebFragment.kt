/*
 * Loads the address passed as tradesHistoryUrl; without it the view stays blank.
 */
package com.torlanix.web

/** The wallet's trades history (route TradesHistoryWebFragment): the shop's page at argument tradesHistoryUrl. */
class TradesHistoryWebFragment : FanPageWebFragment() {
    override val pageUrl: String?
        get() = arguments?.getString("tradesHistoryUrl")
}
