/*
 * Fetches the member's open-order status with one suspending API call and returns it uncached; any
 * failure propagates to the caller.
 */
package app.progress

import android.content.Context
import app.webapi.continuation.ApiClientProvider

/** The member's open orders, from the shop's API (api/trades-order/reminder). */
class TradesOrderRepository(val context: Context) {
    suspend fun getTradesOrder(): TradesOrderStatus = ApiClientProvider.getApi().getTradesOrderReminder()
}
