package trackingevents

import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod

/** The web checkout's purchase, as the purchase tracker counts it: its order. */
@TrackingEvent(eventName = "Purchase", method = TrackingMethod.Tracking)
data class PurchaseEvent(
    val orderId: String?,
)
