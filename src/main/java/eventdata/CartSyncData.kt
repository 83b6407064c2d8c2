package eventdata

import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod

/** The web cart page's cart, to tie to the app's analytics session. */
@TrackingEvent(eventName = "CartSync", method = TrackingMethod.Tracking)
data class CartSyncData(
    val cartId: String?,
)
