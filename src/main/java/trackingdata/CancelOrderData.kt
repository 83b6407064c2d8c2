package trackingdata

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod

/** An order the page reports as cancelled, with its product. */
@TrackingEvent(eventName = "CancelOrder", method = TrackingMethod.Tracking)
data class CancelOrderData(
    @SerializedName("totalPrice") val totalPrice: String?,
    @SerializedName("quantity") val quantity: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("salePageId") val salePageId: String?,
    @SerializedName("salePageName") val salePageName: String?,
    @SerializedName("salePageImage") val salePageImage: String?,
    @SerializedName("productName") val productName: String?,
    @SerializedName("orderId") val orderId: String?,
    @SerializedName("orderType") val orderType: String?,
    @SerializedName("discount") val discount: String?,
    @SerializedName("sellerId") val sellerId: String?,
    @SerializedName("cartId") val cartId: String?,
    @SerializedName("memo") val memo: String?,
)
