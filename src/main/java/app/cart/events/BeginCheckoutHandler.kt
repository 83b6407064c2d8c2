/*
 * Reports the start of checkout to three sinks from one parsed BeginCheckoutEvent: the cart logger
 * every time, then Firebase Analytics and the general tracker when each is present. Item ids and
 * names become strings for the logger, per-item bundles for Firebase and builder params for the
 * tracker. One event id from Analytics.eventId is shared by the logger call and the tracker send.
 */
package app.cart.events

import analytics.Analytics
import analytics.CartLogger
import analytics.FirebaseTracker
import analytics.Tracker
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import com.google.firebase.analytics.FirebaseAnalytics
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventscope.EventScope
import executor.ActionExecutor
import app.zenmetix.GsonUtils
import trackingevents.BeginCheckoutEvent

class BeginCheckoutHandler(
        trackingEvent: TrackingEvent?,
        context: ShoppingCartV2Activity
) : EventHandler {

    /**
     * The activity is kept only as a plain Context, which is what the logger call receives.
     */
    private val context: Context = context

    override val eventName = trackingEvent?.eventName

    override val method = trackingEvent?.method

    override fun parse(json: String): Any? {
        return GsonUtils.parseJson(json, "json", json, BeginCheckoutEvent::class.java)
    }

    override fun bindExecutor(actionExecutor: ActionExecutor) = Unit

    override fun handle(eventScope: EventScope, event: Any?, callback: String?): String? {
        // A null event ends handling with nothing logged; a non-null event of another type throws
        // ClassCastException.
        val checkoutEvent = event as BeginCheckoutEvent? ?: return null

        val analytics = Analytics.getInstance()
        val id = Analytics.eventId()
        val shoppingCartActivity = context

        val salePageIds = checkoutEvent.items?.map {
            // Ids that are missing or not numeric become 0, so items with ids "12", "x" and none
            // give [12, 0, 0]; names fall back to empty strings, and null items give empty lists.
            it.salePageId?.toIntOrNull() ?: 0
        } ?: emptyList()

        val salePageNames = checkoutEvent.items?.map {
            it.salePageName ?: ""
        } ?: emptyList()

        val salePageIdsString = Analytics.toIdString(salePageIds)
        val salePageNamesString = Analytics.toNameString(salePageNames, salePageIds)
        val currency = Analytics.currency()
        val quantity = checkoutEvent.quantity ?: 0
        val price = checkoutEvent.price ?: 0.0
        // Missing quantity and price are logged as 0 and 0.0 rather than skipped.
        CartLogger.logCheckout(
                shoppingCartActivity,
                salePageIdsString,
                salePageNamesString,
                currency,
                quantity,
                price,
                id
        )

        analytics.firebaseTracker?.let { firebaseTracker ->
            val items = checkoutEvent.items
            val tc = checkoutEvent.total
            val currency = Analytics.currency()
            val ver = checkoutEvent.version
            val bundleArray: Array<Parcelable?> = items?.mapIndexed { i, item ->
                FirebaseTracker.createItemBundle(
                        item.salePageName,
                        item.salePageId,
                        item.price,
                        item.quantity,
                        item.category,
                        item.variant
                )
            }?.toTypedArray() ?: emptyArray()

            val bundle = Bundle().apply {
                // VALUE is put only when total is present, while ver may be null and is put as is.
                tc?.let { tc -> putDouble(FirebaseAnalytics.Param.VALUE, tc) }
                putString("ver", ver)
                putString(FirebaseAnalytics.Param.CURRENCY, currency)
                putParcelableArray(FirebaseAnalytics.Param.ITEMS, bundleArray)
            }
            firebaseTracker.firebaseAnalytics().logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle)
        }

        analytics.tracker?.let { tracker ->
            val items = checkoutEvent.items
            val currency = Analytics.currency()
            val ver = checkoutEvent.version
            val params = Tracker.Builder()
                    .put(ver, "ver")
                    .put(currency, "currency")
                    .setEvent("begin_checkout")
                    .build()
            // Items are added to the params after build, and sending reuses the id given to the
            // logger.
            Tracker.putItems(params, items)
            tracker.sender.send(params, id)
        }

        return null
    }
}
