/*
 * Reports an order to analytics. process takes the OrderData that parse built from JSON and sends
 * a summary event and a detail event, both tagged with one shared session id. prepare does
 * nothing.
 */
package tracking.event

import analytics.Analytics
import android.content.Context
import app.zenmetix.GsonUtils
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import executor.ActionExecutor
import scope.EventScope
import trackingdata.OrderData

class OrderEventReceiver(trackingEvent: TrackingEvent?, context: NyBaseActionBarActivity) : EventHandler {
    private val context: Context = context
    override val eventName = trackingEvent?.eventName
    override val method = trackingEvent?.method

    override fun prepare(executor: ActionExecutor) {

    }

    /**
     * Null data sends nothing, and the result is null in every case.
     */
    override fun process(scope: EventScope, data: Any?, callback: String?): String? {
        (data as OrderData?)?.let { orderData ->
            val transactionId = Analytics.AnalyticsHolder.sessionId()
            // The summary call needs concrete numbers. A null totalPrice becomes 0.0, and status
            // "2" becomes 2, while a null or non-numeric status becomes 0.
            Analytics.AnalyticsHolder.analytics().trackOrder(
                context,
                orderData.totalPrice ?: 0.0,
                orderData.status?.toIntOrNull() ?: 0,
                orderData.orderId,
                orderData.currency,
                transactionId
            )
            // The detail call keeps the raw values, including nulls and the status as a string.
            Analytics.AnalyticsHolder.analytics().trackOrderDetail(
                orderData.totalPrice,
                orderData.status,
                orderData.orderId,
                orderData.shippingFee,
                orderData.currency,
                orderData.orderType,
                transactionId,
            )
        }
        return null
    }

    override fun parse(json: String): Any? {
        return GsonUtils.fromJson(json, OrderData::class.java)
    }
}
