package com.torlanix.base.router.args

import com.torlanix.base.config.AppConfig

/** The member's accumulated consumption page (of the shop shopId, 0: this shop): its address. */
data class AccumulativeConsumptionWebFragmentArgs(val shopId: Int) {
    val targetUrl: String get() = AppConfig.webServer.let { if (it.endsWith("/")) it else "$it/" } + "V2/Member/AccumulativeConsumption" +
        (if (shopId != 0) "?shopId=$shopId" else "")
}
