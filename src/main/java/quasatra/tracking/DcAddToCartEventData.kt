/*
 * Holds the add-to-cart payload that Gson reads from JSON. Each SerializedName matches its
 * property name, and every field is nullable, so missing keys stay null.
 */
package quasatra.tracking

import bridge.TrackingMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import java.math.BigDecimal

/**
 * The handler classes read this annotation at runtime through Kotlin reflection to get the event
 * name "AddToCart" and the Tracking method.
 */
@TrackingEvent(
    eventName = "AddToCart",
    method = TrackingMethod.Tracking
)
data class DcAddToCartEventData constructor(
    @SerializedName("viewType") val viewType: String?,
    @SerializedName("viewId") val viewId: String?,
    @SerializedName("itemId") val itemId: String?,
    @SerializedName("itemName") val itemName: String?,
    @SerializedName("price") val price: BigDecimal?,
    @SerializedName("skuId") val skuId: String?,
    @SerializedName("skuName") val skuName: String?,
    @SerializedName("quantity") val quantity: Int?,
    @SerializedName("categoryId") val categoryId: String?,
    @SerializedName("categoryName") val categoryName: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("viewTitle") val viewTitle: String?,
    @SerializedName("trackingId") val trackingId: String?,
    @SerializedName("contentSource") val contentSource: String?
)
