package eventdata

import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod

/** A product the web cart page shows: its price, quantity, id, SKU, category, brand and currency. */
@TrackingEvent(eventName = "EcommerceProductView", method = TrackingMethod.Tracking)
data class ProductData(
    val price: Double?,
    val quantity: Int?,
    val productId: String?,
    val sku: String?,
    val category: String?,
    val brand: String?,
    val currency: String?,
)
