/*
 * Reads its event name and method once, from the TrackingEvent annotation on GetAppVersionEvent.
 * It answers every call with a JSON map of the app's version and the user agent it was given.
 */
package useragent

import app.webview.appinfo.GetAppVersionEvent
import com.torlanix.base.config.AppConfig
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod
import json.JsonSerializers

/** Answers the page's GetAppVersion with the app's version and the web view's user agent. */
class UserAgentHandler(private val userAgent: String?) : EventHandler {
    /**
     * If the annotation is absent, event, eventName and method are all null.
     */
    private val event = GetAppVersionEvent::class.annotations.filterIsInstance<TrackingEvent>().firstOrNull()

    override val eventName: String? = event?.eventName
    override val method: TrackingMethod? = event?.method

    override fun handle(scope: scope.EventScope, data: Any?, callbackId: String?): String? =
        JsonSerializers.gson.toJson(mapOf("appVersion" to AppConfig.getAppVersion(), "userAgent" to userAgent))

    /**
     * Returns GetAppVersionEvent itself whatever the json holds; handle does not read data.
     */
    override fun parse(json: String): Any? = GetAppVersionEvent
}
