/*
 * ShowToast payload parsed by ShowToastHandler; ShowToastReceiver reads the annotation's name and
 * method by reflection.
 */
package app.triggerapp

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import webevent.TrackingMethod

@TrackingEvent(eventName = "ShowToast", method = TrackingMethod.TriggerApp)
data class AppShowToastEventData(
    @SerializedName("toastType") val toastType: String?,
    @SerializedName("message") val message: String?
)
