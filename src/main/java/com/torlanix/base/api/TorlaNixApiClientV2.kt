package com.torlanix.base.api

import api.ApiServiceLocator
import io.reactivex.Observable
import kotlinx.coroutines.rx2.rxSingle

/** The shop's API as Rx calls. */
object TorlaNixApiClientV2 {
    object Service {
        /** The item count of the visitor's cart, as text; blank when the shop answers none. */
        fun getShoppingCartItemCount(shopId: String): Observable<String> =
            rxSingle { countOf(shopId.toInt()) }.toObservable()
    }

    @JvmStatic
    fun getService(): Service = Service

    internal suspend fun countOf(shopId: Int): String =
        ApiServiceLocator.getShoppingCartItemCount(shopId).body()?.data?.toString().orEmpty()
}
