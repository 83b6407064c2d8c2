package eventdata

import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod

/** The web cart's e-commerce add-to-cart: the product, how many, its price and name. */
@TrackingEvent(eventName = "EcommerceAddToCart", method = TrackingMethod.Tracking)
data class AddToCartData(
    val productId: String?,
    val quantity: Double?,
    val price: Double?,
    val name: String?,
)
