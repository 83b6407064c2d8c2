/*
 * Handles the page's "General" tracking event: parse turns the data JSON into Data, and handle
 * passes its event name and parameters to Analytics.trackCustomEvent. The event name and method
 * come from the TrackingEvent annotation on Data, which decides which messages this handler takes.
 */
package webtracking

import analytics.Analytics
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod
import scope.EventScope

/** An analytics event the web page names itself, with its parameters, tracked as it is. */
class GeneralEventHandler : EventHandler {
    @TrackingEvent(eventName = "General", method = TrackingMethod.Tracking)
    data class Data(
        @SerializedName("eventName") val eventName: String?,
        @SerializedName("parameters") val parameters: Map<String, Any?>?,
    )

    private val annotation = Data::class.annotations.filterIsInstance<TrackingEvent>().firstOrNull()
    override val eventName: String? = annotation?.eventName
    override val method: TrackingMethod? = annotation?.method

    override fun handle(scope: EventScope, data: Any?, callbackId: String?): String? {
        // A missing payload or an empty name tracks nothing; missing parameters become an empty
        // map, and the answer is always null.
        val event = data as Data?
        val name = event?.eventName?.takeIf { it.isNotEmpty() } ?: return null
        Analytics.instance.trackCustomEvent(name, event.parameters.orEmpty())
        return null
    }

    /**
     * Gson reads untyped JSON numbers as Double, so a parameter of 3 arrives as 3.0.
     */
    override fun parse(json: String): Any? = Gson().fromJson(json, Data::class.java)
}
