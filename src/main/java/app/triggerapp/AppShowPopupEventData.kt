/*
 * Payload of the ShowPopup event that ShowPopupHandler parses from JSON; every field is nullable,
 * so any of them may be absent.
 */
package app.triggerapp

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import webevent.TrackingMethod

@TrackingEvent(eventName = "ShowPopup", method = TrackingMethod.TriggerApp)
data class AppShowPopupEventData(
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("buttonA") val buttonA: ButtonData?,
    @SerializedName("buttonB") val buttonB: ButtonData?
)
