/*
 * Each object is a function that takes one tracking payload, so it can be registered wherever a
 * plain (payload) -> Unit callback is expected. The handlers copy fields across without checking
 * or changing them.
 */
package app.quasatra.ui

import analytics.Analytics
import com.quasatra.app.morpheus.platformevent.actions.tracking.InsertFavTrackingPayload
import com.quasatra.app.morpheus.platformevent.actions.tracking.PageViewTrackingPayload
import com.quasatra.app.morpheus.platformevent.actions.tracking.SelectContentTrackingPayload

// The app's answers to the design-cloud pages' tracking events: each goes to the app's analytics.

internal object InsertFavTrackingHandler : (InsertFavTrackingPayload) -> Unit {
    /**
     * Passes the item's id, name and price; the last two arguments are always null here.
     */
    override fun invoke(payload: InsertFavTrackingPayload) {
        Analytics.getInstance().trackAddFavorite(payload.itemId, payload.itemName, payload.price, null, null)
    }
}

internal object SelectContentTrackingHandler : (SelectContentTrackingPayload) -> Unit {
    /**
     * Named arguments map each payload field to the analytics parameter of the same name, so
     * reordering the parameters can't mix them up.
     */
    override fun invoke(payload: SelectContentTrackingPayload) {
        Analytics.getInstance().trackSelectContent(
            itemListId = payload.itemListId,
            contentType = payload.contentType,
            itemId = payload.itemId,
            itemName = payload.itemName,
            viewType = payload.viewType,
            viewId = payload.viewId,
            contentLink = payload.contentLink,
            contentSource = payload.contentSource,
        )
    }
}

internal object PageViewTrackingHandler : (PageViewTrackingPayload) -> Unit {
    /**
     * isShare is always false for these page views; the other fields come straight from the
     * payload.
     */
    override fun invoke(payload: PageViewTrackingPayload) {
        Analytics.getInstance().trackPageViewed(
            viewType = payload.viewType,
            viewTitle = payload.viewTitle,
            viewId = payload.viewId,
            isShare = false,
            viewFrom = payload.viewFrom,
            contentSource = payload.contentSource,
        )
    }
}
