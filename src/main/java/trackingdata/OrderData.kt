package trackingdata

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod

/** An order the page reports as placed. */
@TrackingEvent(eventName = "Order", method = TrackingMethod.Tracking)
data class OrderData(
    @SerializedName("totalPrice") val totalPrice: Double?,
    @SerializedName("status") val status: String?,
    @SerializedName("orderId") val orderId: String?,
    @SerializedName("shippingFee") val shippingFee: Double?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("orderType") val orderType: String?,
)
