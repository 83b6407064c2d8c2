/*
 * Joins webServer without trailing slashes to the regular order list path, adding the shop id as
 * the shopId query.
 */
package com.torlanix.web

import com.torlanix.base.config.AppConfig

/** The member's regular orders (route RegularOrderWebFragment, the member zone's regular order row): the shop's regular order list page. */
class RegularOrderWebFragment : FanPageWebFragment() {
    override val pageUrl: String
        get() = "${AppConfig.webServer.trimEnd('/')}/V2/RegularOrder/List?shopId=${AppConfig.getShopId()}"
}
