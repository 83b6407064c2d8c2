/*
 * App-info tracking event named GetAppVersion that carries no fields.
 */
package app.webview.appinfo

import app.webview.TrackingMethod
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent

@TrackingEvent(
    eventName = "GetAppVersion",
    method = TrackingMethod.AppInfo
)
object GetAppVersionEvent
