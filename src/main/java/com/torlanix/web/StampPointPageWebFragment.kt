/*
 * Joins webServer without trailing slashes to the stamp point path, adding the shop id as the
 * shopId query.
 */
package com.torlanix.web

import com.torlanix.base.config.AppConfig

/** The member's stamps (route StampPointPageWebFragment, the member zone's stamp point row): the shop's stamp point page. */
class StampPointPageWebFragment : FanPageWebFragment() {
    override val pageUrl: String
        get() = "${AppConfig.webServer.trimEnd('/')}/V2/StampPoint?shopId=${AppConfig.getShopId()}"
}
