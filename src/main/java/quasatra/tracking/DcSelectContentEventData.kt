/*
 * Models the JSON payload of a SelectContent tracking event; Gson fills each property from its
 * SerializedName key, and the TrackingEvent annotation holds the event name and method that
 * SelectContentEventReceiver reads by reflection.
 */
package quasatra.tracking

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod

@TrackingEvent(
    eventName = "SelectContent",
    method = TrackingMethod.Tracking,
)
/**
 * Every property is nullable with a null default, so keys absent from the JSON stay null.
 */
internal data class DcSelectContentEventData(
    @SerializedName("viewType")
    internal val viewType: String? = null,

    @SerializedName("contentType")
    internal val contentType: String? = null,

    @SerializedName("viewId")
    internal val viewId: String? = null,

    @SerializedName("itemId")
    internal val itemId: String? = null,

    @SerializedName("itemName")
    internal val itemName: String? = null,

    @SerializedName("contentLink")
    internal val contentLink: String? = null,

    @SerializedName("contentSource")
    internal val contentSource: String? = null,
)
