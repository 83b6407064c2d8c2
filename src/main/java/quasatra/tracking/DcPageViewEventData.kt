/*
 * Holds the page-view payload that Gson reads from JSON, with all fields nullable. Its
 * TrackingEvent annotation supplies the "PageViewed" name and the Tracking method that
 * PageViewedEventHandler reads.
 */
package quasatra.tracking

import bridge.TrackingMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent

@TrackingEvent(
    eventName = "PageViewed",
    method = TrackingMethod.Tracking
)
data class DcPageViewEventData constructor(
    @SerializedName("viewType") val viewType: String?,
    @SerializedName("viewTitle") val viewTitle: String?,
    @SerializedName("viewId") val viewId: String?,
    @SerializedName("viewFrom") val viewFrom: String?,
    @SerializedName("contentSource") val contentSource: String?
)
