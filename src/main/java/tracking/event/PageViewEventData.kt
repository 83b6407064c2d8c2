/*
 * Payload of the "PageViewed" tracking event. Gson maps each key to a nullable field, so any
 * default must be applied by whoever reads it.
 */
package tracking.event

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod

@TrackingEvent(eventName = "PageViewed", method = TrackingMethod.Tracking)
data class PageViewEventData(
    @SerializedName("viewType")
    val viewType: String?,
    @SerializedName("viewTitle")
    val viewTitle: String?,
    @SerializedName("viewId")
    val viewId: String?,
    @SerializedName("viewDetail")
    val viewDetail: String?,
    @SerializedName("viewFrom")
    val viewFrom: String?,
    @SerializedName("isPopupView")
    val isPopupView: Boolean?,
)
