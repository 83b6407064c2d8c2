package addtocart

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod

/** A web page puts an add-on in the cart: its sale page, SKU and quantity, as the page sends them (text). */
@TrackingEvent(eventName = "AddToCart", method = TrackingMethod.TriggerApp)
data class AddToCartEventData(
    @SerializedName("productId") val productId: String?,
    @SerializedName("skuId") val skuId: String?,
    @SerializedName("quantity") val quantity: String?,
)
