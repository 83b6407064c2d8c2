package cartdata

import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod

/** The items the web cart page holds now. */
@TrackingEvent(eventName = "CartItems", method = TrackingMethod.Tracking)
data class CartItemsRequest(
    val cartItemList: List<CartItem>,
)
