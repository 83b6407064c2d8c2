/*
 * Holds the icon and action that Gson reads from the JSON fields "icon" and "action", tagged as
 * tracking event HeaderBackAction with the SetApp method.
 */
package headerback

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import webreceiver.TrackingMethod

@TrackingEvent(
    eventName = "HeaderBackAction",
    method = TrackingMethod.SetApp,
)
data class SetHeaderBackActionEvent(
    @SerializedName("icon")
    val icon: HeaderBackIcon,

    @SerializedName("action")
    val action: HeaderBackAction,
)
