/*
 * The base address comes from JsonSerializers.memberStoreCreditUrl, with the shop id appended as
 * the shopId query.
 */
package com.torlanix.web

import com.torlanix.base.config.AppConfig
import links.JsonSerializers

/** The member's store credit (route StoreCreditWebFragment, the member zone's store credit row): the shop's store credit page. */
class StoreCreditWebFragment : FanPageWebFragment() {
    override val pageUrl: String
        get() = "${JsonSerializers.memberStoreCreditUrl()}?shopId=${AppConfig.getShopId()}"
}
