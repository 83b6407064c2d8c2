/*
 * Reports a deleted favorite to analytics from the event payload; a null payload still sends the
 * event with every field null, and store details are never sent.
 */
package app.quasatra.ui

import analytics.Analytics
import com.quasatra.app.morpheus.platformevent.actions.tracking.DeleteFavTrackingPayload

internal object DeleteFavTrackingCallback : (DeleteFavTrackingPayload?) -> Unit {
    override fun invoke(payload: DeleteFavTrackingPayload?) {
        Analytics.getInstance().trackDeleteFavorite(
            productId = payload?.itemId,
            productName = payload?.itemName,
            price = payload?.price,
            storeName = null,
            storeCode = null
        )
    }
}
