/*
 * Payload for the Check3rdPartyAppStatus app-info tracking event, carrying one app name serialized
 * under the key appName.
 */
package app.webview.appinfo

import app.webview.TrackingMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent

@TrackingEvent(
    eventName = "Check3rdPartyAppStatus",
    method = TrackingMethod.AppInfo
)
data class Check3rdPartyAppStatus(
    @SerializedName("appName")
    val appName: String
)
