package trackingevents

import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod

/** The web cart page's add-to-cart: the shop and the sale page added. */
@TrackingEvent(eventName = "AddToCart", method = TrackingMethod.Tracking)
data class AddToCartEvent(
    val shopId: Int?,
    val salePageId: Int?,
)
