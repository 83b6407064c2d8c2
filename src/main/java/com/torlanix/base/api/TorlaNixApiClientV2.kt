package com.torlanix.base.api

import api.ApiServiceLocator
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.Observable
import kotlinx.coroutines.rx2.rxSingle

/** The shop's API as Rx calls. */
object TorlaNixApiClientV2 {
    object Service {
        /** The item count of the visitor's cart, as text; blank when the shop answers none. */
        fun getShoppingCartItemCount(shopId: String): Observable<String> =
            rxSingle { countOf(shopId.toInt()) }.toObservable()

        /** The signed-in member's points balance; memberCode is not sent. */
        fun getLoyaltyPoints(shopId: Int, memberCode: String?): Flowable<TotalBalancePointReturnCode> =
            TorlaNixApiClient.instance.eCouponService.getTotalBalancePoint(shopId)
    }

    @JvmStatic
    fun getService(): Service = Service

    internal suspend fun countOf(shopId: Int): String =
        ApiServiceLocator.getShoppingCartItemCount(shopId).body()?.data?.toString().orEmpty()
}
