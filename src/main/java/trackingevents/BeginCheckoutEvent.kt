package trackingevents

import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod

/** The web cart's begin checkout: its items, how many, their price, the total and the page's version. */
@TrackingEvent(eventName = "BeginCheckout", method = TrackingMethod.Tracking)
data class BeginCheckoutEvent(
    val items: List<Item>?,
    val quantity: Int?,
    val price: Double?,
    val total: Double?,
    val version: String?,
) {
    /** One item of the checkout. */
    data class Item(
        val salePageId: String?,
        val salePageName: String?,
        val price: Double?,
        val quantity: Int?,
        val category: String?,
        val variant: String?,
    )
}
