/*
 * Loads the address passed as targetUrl; without it the view stays blank.
 */
package com.torlanix.web

/** The member card levels' description (route MemberLevelWebFragment): the shop's page at argument targetUrl. */
class MemberLevelWebFragment : FanPageWebFragment() {
    override val pageUrl: String?
        get() = arguments?.getString("targetUrl")
}
