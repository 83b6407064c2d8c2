/*
 * Models the standard scan answer with every field optional or defaulted, so a missing part reads
 * as null or an empty value rather than failing. onlineInfo and offlineInfo may each be null on
 * its own, and a present OnlineInfo may still hold a null sale page.
 */
package com.torlanix.data.model.scan.standard

import java.math.BigDecimal

/** The shop's answer to a code scanned with the standard look-up: API0001 with the product, or another code. */
data class ScanResultResponse(
    val returnCode: String? = null,
    val message: String? = null,
    val data: ScanResultData? = null,
)

/** A scanned product: its international code, its sale page in the online shop, and what the stores ask for it. */
data class ScanResultData(
    val internationalCode: String = "",
    val onlineInfo: OnlineInfo? = null,
    val offlineInfo: OfflineInfo? = null,
) {
    /**
     * Wraps only the sale page, so reaching its link takes two null checks.
     */
    data class OnlineInfo(val salePage: SalePage? = null)

    /** The sale page: the product's name, its link and the text shown for it, its main picture. */
    data class SalePage(val name: String = "", val link: String? = null, val content: String? = null, val mainImage: String? = null)

    /** The product in the stores: its name and price. */
    data class OfflineInfo(val name: String = "", val price: BigDecimal = BigDecimal.ZERO)
}
