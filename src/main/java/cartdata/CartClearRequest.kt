package cartdata

import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod

/** The web cart page cleared these carts. */
@TrackingEvent(eventName = "ClearCart", method = TrackingMethod.Tracking)
data class CartClearRequest(
    val cartIds: List<String>,
)
