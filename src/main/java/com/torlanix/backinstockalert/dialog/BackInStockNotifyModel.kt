/*
 * Wraps three sale page API calls for back-in-stock alerts as suspend functions, each returning
 * the response body or a value read from it. Callers run them in a coroutine, and no state is kept
 * between calls.
 */
package com.torlanix.backinstockalert.dialog

import app.webapi.continuation.ApiClientProvider
import com.torlanix.backinstockalert.BackInStockSubscribeRequest
import com.torlanix.backinstockalert.NotifySettings

/** The shop's back-in-stock notifications: a device's notify settings, a member's alert count, subscribing. */
class BackInStockNotifyModel {
    /**
     * Null when the response has no body, as Retrofit gives on an error status.
     */
    suspend fun fetchNotifySettings(guid: String): NotifySettings? =
        ApiClientProvider.getSalePageApi().getBackInStockNotifySettings(guid).body()

    /**
     * A missing body and a missing count both read as 0, so a failed call looks the same as no
     * alerts.
     */
    suspend fun fetchAlertCount(memberCode: String): Int =
        ApiClientProvider.getSalePageApi().getBackInStockAlertCount(memberCode).body()?.count ?: 0

    /** "success" when the shop took the subscription. */
    suspend fun subscribe(memberCode: String, salePageId: String, skuId: String, guid: String, notificationType: String): String? =
        ApiClientProvider.getSalePageApi().subscribeBackInStock(BackInStockSubscribeRequest(memberCode, salePageId, skuId, guid, notificationType)).body()?.result
}
