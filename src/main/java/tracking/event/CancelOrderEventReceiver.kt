/*
 * Turns a cancelled order into analytics. process expects the CancelOrderData that parse builds
 * from JSON, refreshes the shopping cart count, then sends a summary event and a detail event that
 * share one session-derived transaction id. prepare has nothing to set up.
 */
package tracking.event

import analytics.Analytics
import android.content.Context
import app.helper.ShoppingCartCountHelper
import app.zenmetix.GsonUtils
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import executor.ActionExecutor
import scope.EventScope
import trackingdata.CancelOrderData

class CancelOrderEventReceiver(trackingEvent: TrackingEvent?, context: NyBaseActionBarActivity) : EventHandler {
    private val context: Context = context
    override val eventName = trackingEvent?.eventName
    override val method = trackingEvent?.method

    /**
     * Null data skips all tracking, and the method returns null either way.
     */
    override fun process(scope: EventScope, data: Any?, callback: String?): String? {
        // Send trackCancelOrder
        (data as CancelOrderData?)?.let { data ->
            ShoppingCartCountHelper.refreshShoppingCartCount(null)
            // Read once so that both tracking calls carry the same id.
            val transactionId = Analytics.AnalyticsHolder.sessionId()
            // discount is parsed but not passed on
            data.discount?.toIntOrNull()
            // The summary call gets defaults for missing or unparsable values: quantity "3" gives
            // 3, while null or "abc" gives 0; a null currency becomes "" and a null salePageId
            // becomes 1.
            Analytics.AnalyticsHolder.analytics().trackCancelOrder(context,
                data.totalPrice?.toDouble() ?: 0.0,
                data.quantity?.toIntOrNull() ?: 0,
                data.currency ?: "",
                data.salePageId?.toInt() ?: 1,
                transactionId)


            // The detail call passes the raw fields, nulls included.
            Analytics.AnalyticsHolder.analytics().trackCancelOrderDetail(
                data.salePageId, data.quantity, data.currency, data.totalPrice, data.salePageName,
                data.salePageImage, data.productName, data.orderId, data.orderType, data.discount,
                transactionId, data.sellerId, data.cartId, data.memo
            )
        }
        return null
    }

    override fun parse(json: String): Any? {
        return GsonUtils.fromJson(json, CancelOrderData::class.java)
    }

    override fun prepare(executor: ActionExecutor) {

    }
}
