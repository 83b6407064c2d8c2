package eventdata

import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod

/** The web checkout's e-commerce purchase: the order, its total and currency; reported once per order. */
@TrackingEvent(eventName = "EcommercePurchase", method = TrackingMethod.Tracking)
data class PurchaseData(
    val orderId: String?,
    val total: Double?,
    val currency: String?,
)
