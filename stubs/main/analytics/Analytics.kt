/*
 * Stand-in for the app's analytics facade, which forwards screens and events to the vendors'
 * analytics SDKs (Firebase, Google Analytics, Facebook). Those SDKs are not part of this build:
 * this stand-in keeps what is tracked in memory, newest last, so the app and its tests can read it.
 */
package analytics

import android.net.Uri

class Analytics private constructor() {

    /** One tracked event: its name and parameters. */
    data class Event(val name: String, val params: Map<String, Any?>)

    /** Sends campaign parameters of opened links to the link tracker; none is set up here. */
    class LinkTracker(val client: Client) {
        class Client {
            val sent = ArrayList<Map<String, String>>()

            fun send(params: Map<String, String>, path: String) {
                sent += params + ("path" to path)
            }
        }
    }

    val events = ArrayList<Event>()

    var linkTracker: LinkTracker? = null

    fun trackingScreenName(screenName: String, notificationsEnabled: Boolean) {
        events += Event("screen_view", mapOf("screen_name" to screenName, "notifications_enabled" to notificationsEnabled))
    }

    fun trackNotification(title: String?, content: String?, source: String, targetTypeCode: String?, customData: Map<String, String?>?) {
        events += Event("notification_open", mapOf("title" to title, "content" to content, "source" to source, "target" to targetTypeCode, "data" to customData))
    }

    fun trackDeepLink(uri: Uri) {
        events += Event("deep_link", mapOf("uri" to uri.toString()))
    }

    fun sendFirebaseScreenView(screenName: String, screenClass: String?, params: Map<String, Any?>?) {
        events += Event("screen_view", mapOf("screen_name" to screenName, "screen_class" to screenClass) + params.orEmpty())
    }

    fun sendGaScreenName(screenName: String) {
        events += Event("ga_screen", mapOf("screen_name" to screenName))
    }

    fun sendEvent(category: String, action: String, label: String?) {
        events += Event("ui_event", mapOf("category" to category, "action" to action, "label" to label))
    }

    fun sendEvent(category: String, action: String) = sendEvent(category, action, null)

    fun trackEvent(category: String, action: String, label: String?) = sendEvent(category, action, label)

    fun trackEventNoLabel(category: String, action: String) = sendEvent(category, action, null)

    fun trackSelectItem(
        listId: String?,
        listName: String?,
        itemId: String?,
        itemName: String?,
        screenName: String?,
        salePageId: String?,
        url: String?,
        source: String?,
    ) {
        events += Event(
            "select_item",
            mapOf("list_id" to listId, "list_name" to listName, "item_id" to itemId, "item_name" to itemName, "screen" to screenName, "sale_page_id" to salePageId, "url" to url, "source" to source),
        )
    }

    /** The facade, as some callers reach it. */
    object AnalyticsHolder {
        @JvmStatic
        fun getInstance(): Analytics = instance
    }

    companion object {
        private val instance = Analytics()

        @JvmStatic
        fun getInstance(): Analytics = instance
    }
}
