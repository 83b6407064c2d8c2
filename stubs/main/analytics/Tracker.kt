/*
 * Stand-in for the analytics facade's generic event tracker, which sends events to the vendor's
 * collector; here its sender keeps what it sends, and its other events go to Analytics.events.
 */
package analytics

class Tracker {
    /** Sends a built event under its event id; here it keeps them, newest last. */
    class Sender {
        val sent = ArrayList<Pair<Map<String, Any?>, String>>()

        fun send(params: MutableMap<String, Any?>, eventId: String) {
            sent += params.toMap() to eventId
        }
    }

    val sender = Sender()

    fun logAddToCart(shopId: Int?, salePageId: Int) {
        Analytics.instance.events += Analytics.Event("tracker_add_to_cart", mapOf("shop_id" to shopId, "sale_page_id" to salePageId))
    }

    /** An event's parameters: each value under its key, and the event's name. */
    class Builder {
        private val params = LinkedHashMap<String, Any?>()

        fun put(value: Any?, key: String) = apply { params[key] = value }

        fun setEvent(name: String) = apply { params["event"] = name }

        fun build(): MutableMap<String, Any?> = params
    }

    companion object {
        /** Adds the event's items (each as its fields) to its parameters. */
        fun putItems(params: MutableMap<String, Any?>, items: List<Any>?) {
            params["items"] = items.orEmpty()
        }
    }
}
