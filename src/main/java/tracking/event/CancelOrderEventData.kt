/*
 * Describes the JSON payload of a "CancelOrder" tracking event. Gson maps each serialized key to a
 * nullable field, so a key missing from the JSON leaves that field null.
 */
package tracking.event

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod
import java.math.BigDecimal
import trackingdata.SalePage

@TrackingEvent(eventName = "CancelOrder", method = TrackingMethod.Tracking)
data class CancelOrderEventData(
    @SerializedName("transactionId")
    val transactionId: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("totalPrice")
    val totalPrice: BigDecimal?,
    @SerializedName("salePageList")
    val salePageList: List<SalePage>?
)
