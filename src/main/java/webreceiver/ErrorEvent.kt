/*
 * Handles the page's "Error" tracking event: parse turns the data JSON into Data, and handle logs
 * its message as a warning to DCLogger along with the page URL. The event name and method come
 * from the TrackingEvent annotation on Data, so that annotation decides which messages match this
 * handler.
 */
package webreceiver

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod
import scope.EventScope

/** An error the design-cloud web page reports: it goes to the design cloud's log, with the page's address. */
class ErrorEvent : EventHandler {
    @TrackingEvent(eventName = "Error", method = TrackingMethod.Tracking)
    data class Data(@SerializedName("message") val message: String?)

    /**
     * Null if Data has no TrackingEvent annotation, which leaves eventName and method null.
     */
    private val annotation = Data::class.annotations.filterIsInstance<TrackingEvent>().firstOrNull()
    override val eventName: String? = annotation?.eventName
    override val method: TrackingMethod? = annotation?.method

    override fun handle(scope: EventScope, data: Any?, callbackId: String?): String? {
        // No data or no message means nothing is logged; handle always returns null, so no answer
        // is sent.
        val message = (data as Data?)?.message ?: return null
        DCLogger.log(LogLevel.Warn) { "Design-cloud web page ${scope.pageUrl}: $message" }
        return null
    }

    override fun parse(json: String): Any? = Gson().fromJson(json, Data::class.java)
}
