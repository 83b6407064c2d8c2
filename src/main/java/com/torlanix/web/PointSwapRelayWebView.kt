/*
 * Builds the relay address from webHost and the shop id. Trimming trailing slashes leaves exactly
 * one before V2, so for shop 12 the query reads shopId=12.
 */
package com.torlanix.web

import com.torlanix.base.config.AppConfig

/**
 * The point swap (route PointSwapRelayWebView, the member zone's point swap entry): the shop's
 * relay page, which takes the signed-in member on to swap points with the shop's partners.
 */
class PointSwapRelayWebView : FanPageWebFragment() {
    override val pageUrl: String
        get() = "${AppConfig.webHost().trimEnd('/')}/V2/PointSwap/Relay?shopId=${AppConfig.getShopId()}"
}
