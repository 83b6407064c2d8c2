/*
 * Bridges ViewItemList events to Analytics: a private handler, built once from the TrackingEvent
 * annotation on DcViewItemListEventData, does the work while the outer receiver forwards each
 * EventHandler member to it. Gson parses the JSON into the data class, and handle converts it into
 * the non-null strings and ItemData list that trackViewItemList takes.
 */
package quasatra.tracking

import com.google.gson.Gson
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import scope.EventScope
import executor.ActionExecutor
import eventmethod.TrackingMethod
import itemdata.ItemData
import analytics.Analytics
import tech.cherri.tpdirect.exception.TPDEasyWalletException

internal class ViewItemListEventReceiver : EventHandler {
    private class ViewItemListHandler(event: TrackingEvent?) : EventHandler {

        override val eventName: String? = event?.eventName

        override val method: TrackingMethod? = event?.method

        override fun parse(json: String): DcViewItemListEventData? {
            return Gson().fromJson(json, DcViewItemListEventData::class.java)
        }

        // Tracking events need no preparation.
        override fun prepare(executor: ActionExecutor) {
        }

        override fun handle(scope: EventScope, data: Any?, json: String?): String? {
            // Null data, for example from parsing an empty string, skips tracking and returns
            // null.
            val eventData = data as DcViewItemListEventData? ?: return null
            // Missing header fields become empty strings while currency stays nullable; a null
            // items list becomes an empty list rather than null.
            Analytics.instance.trackViewItemList(
                contentType = eventData.contentType.orEmpty(),
                contentSource = eventData.contentSource.orEmpty(),
                viewType = eventData.viewType.orEmpty(),
                currency = eventData.currency,
                items = eventData.items?.map {
                    // Each item is rebuilt with empty-string defaults; price uses BigDecimal's
                    // toString, so 12.50 becomes "12.50", and a missing price becomes "0".
                    ItemData(
                        itemId = it.itemId.orEmpty(),
                        itemName = it.itemName.orEmpty(),
                        price = it.price?.toString() ?: "0",
                        affiliation = it.affiliation.orEmpty(),
                    )
                }.orEmpty(),
            )
            return null
        }
    }

    // Event name and method are read from the data class's annotation.
    private val handler = ViewItemListHandler(
        DcViewItemListEventData::class.annotations.find { it is TrackingEvent } as? TrackingEvent
    )

    override val eventName: String?
        get() = handler.eventName

    override val method: TrackingMethod?
        get() = handler.method

    override fun parse(json: String): DcViewItemListEventData? {
        return handler.parse(json)
    }

    override fun prepare(executor: ActionExecutor) {
        handler.prepare(executor)
    }

    @Throws(TPDEasyWalletException::class)
    override fun receive(scope: EventScope, json: String?, callbackId: String?): String? {
        // The handler does not override receive, so this runs the interface's own implementation
        // on the handler.
        return handler.receive(scope, json, callbackId)
    }

    override fun handle(scope: EventScope, data: Any?, json: String?): String? {
        return handler.handle(scope, data, json)
    }
}
