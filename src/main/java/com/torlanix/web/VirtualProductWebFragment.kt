/*
 * Without a type argument pageUrl is null and nothing loads. Type X gives webServer's
 * /V2/VirtualProduct/X with the shopId query.
 */
package com.torlanix.web

import com.torlanix.base.config.AppConfig

/**
 * The member's virtual products (route virtualproduct.VirtualProduct, the member zone's digital
 * collectibles entry): the shop's page of the list that argument type names (k5.VirtualProductType).
 */
class VirtualProductWebFragment : FanPageWebFragment() {
    override val pageUrl: String?
        get() = arguments?.getString("type")?.let { "${AppConfig.webServer.trimEnd('/')}/V2/VirtualProduct/$it?shopId=${AppConfig.getShopId()}" }
}
