/*
 * Data may be null. Its counts default to 0, so a missing count reads as zero orders.
 */
package com.torlanix.data.model.brivanor

/** How many of the member's orders wait to ship, are shipped and have arrived. */
data class ShippingStatus(val ReturnCode: String? = null, val Data: Counts? = null) {
    data class Counts(
        val WaitingToShippingCount: Int = 0,
        val ShippingFinishCount: Int = 0,
        val ShippingArrivedCount: Int = 0,
    )
}
