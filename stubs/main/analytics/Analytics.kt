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

    fun trackAddFavorite(productId: String?, productName: String?, price: Double?, storeName: String?, storeCode: String?) {
        events += Event("add_to_wishlist", mapOf("item_id" to productId, "item_name" to productName, "price" to price, "store_name" to storeName, "store_code" to storeCode))
    }

    fun trackDeleteFavorite(productId: String?, productName: String?, price: Double?, storeName: String?, storeCode: String?) {
        events += Event("remove_from_wishlist", mapOf("item_id" to productId, "item_name" to productName, "price" to price, "store_name" to storeName, "store_code" to storeCode))
    }

    fun trackSelectContent(
        itemListId: String?, contentType: String?, itemId: String?, itemName: String?,
        viewType: String?, viewId: String?, contentLink: String?, contentSource: String?,
    ) {
        events += Event("select_content", mapOf(
            "item_list_id" to itemListId, "content_type" to contentType, "item_id" to itemId, "item_name" to itemName,
            "view_type" to viewType, "view_id" to viewId, "content_link" to contentLink, "content_source" to contentSource,
        ))
    }

    fun trackPageViewed(viewType: String?, viewTitle: String?, viewId: String?, isShare: Boolean, viewFrom: String?, contentSource: String?) {
        events += Event("page_view", mapOf(
            "view_type" to viewType, "view_title" to viewTitle, "view_id" to viewId, "is_share" to isShare,
            "view_from" to viewFrom, "content_source" to contentSource,
        ))
    }

    companion object {
        private val instance = Analytics()

        @JvmStatic
        fun getInstance(): Analytics = instance
    }
}
