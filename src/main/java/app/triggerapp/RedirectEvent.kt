/*
 * Redirect payload parsed by RedirectHandler; its annotation supplies the event name and method
 * RedirectReceiver uses.
 */
package app.triggerapp

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import webevent.TrackingMethod

@TrackingEvent(eventName = "Redirect", method = TrackingMethod.TriggerApp)
data class RedirectEvent(
    @SerializedName("url") val url: String
)
