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

    /** A sign-in's step (method, status) and the session of the sign-in it belongs to. */
    fun logLoginEvent(method: String, status: String, label: String?, sessionKey: String) {
        events += Event("login", mapOf("method" to method, "status" to status, "label" to label, "session" to sessionKey))
    }

    fun logLoginCompleted(context: android.content.Context, sessionKey: String) {
        events += Event("login_completed", mapOf("session" to sessionKey))
    }

    /** The facade, as some callers reach it; tag() is the session sign-in steps report under. */
    object AnalyticsHolder {
        @JvmStatic
        fun getInstance(): Analytics = instance

        @JvmStatic
        fun tag(): String = session
    }

    companion object {
        private val instance = Analytics()

        private val session = java.util.UUID.randomUUID().toString()

        /** The analytics session of this run of the app; sign-in steps report under it. */
        @JvmStatic
        fun getSessionKey(): String = session

        @JvmStatic
        fun sessionKey(): String = session

        fun getSessionId(): String = session

        @JvmStatic
        fun getInstance(): Analytics = instance
    }
}
