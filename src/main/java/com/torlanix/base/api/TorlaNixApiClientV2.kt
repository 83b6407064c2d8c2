/*
 * Adapts the app's suspend API calls to RxJava 2 for callers written against Flowable and
 * Observable. Most methods wrap a suspend call in rxSingle, which runs on Dispatchers.Default when
 * subscribed and emits one value or an error. That Single is then turned into a Flowable or
 * Observable. Where a default object is given, a null body becomes that empty object instead of an
 * error. getTotalBalancePoint alone moves delivery to the Android main thread; the other methods
 * leave the thread choice to the caller.
 */
package com.torlanix.base.api

import api.ApiServiceLocator
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.retrofit.TorlaNixApiClient
import app.webapi.continuation.ApiClientProvider
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.TransactionReturnCode
import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.TransactionLinkEnableResult
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import io.reactivex.Flowable
import io.reactivex.Observable
import kotlinx.coroutines.rx2.rxSingle

/** The shop's API as Rx calls. */
object TorlaNixApiClientV2 {
    /**
     * Each call starts its request only when subscribed and emits once. getShoppingCartItemCount
     * converts the shop id string to Int inside the rxSingle block, so a non-numeric id arrives as
     * an onError NumberFormatException rather than being thrown at the call. getLoyaltyPoints
     * returns the e-coupon service's Flowable as it is.
     */
    object Service {
        /** The item count of the visitor's cart, as text; blank when the shop answers none. */
        fun getShoppingCartItemCount(shopId: String): Observable<String> =
            rxSingle { countOf(shopId.toInt()) }.toObservable()

        /** The signed-in member's points balance; memberCode is not sent. */
        fun getLoyaltyPoints(shopId: Int, memberCode: String?): Flowable<TotalBalancePointReturnCode> =
            TorlaNixApiClient.instance.eCouponService.getTotalBalancePoint(shopId)
        /** count entries of the member's points history from start, of the card cardCode (null: the default card). */
        fun getTransaction(shopId: Int, start: Int, count: Int, cardCode: String?): Flowable<TransactionReturnCode> =
            rxSingle { ApiClientProvider.getApi().getTransaction(shopId, start, count, cardCode) }.toFlowable()
        /** Whether the history's orders open their detail. */
        fun getIsTransactionLinkEnable(shopId: Int): Flowable<TransactionLinkEnableResult> =
            rxSingle { ApiClientProvider.getApi().getIsTransactionLinkEnable(shopId) }.toFlowable()
        /** The shop's switches of what the member zone shows. */
        fun getVIPMemberDisplaySettings(memberId: Int): Flowable<VIPMemberDisplaySettings> =
            rxSingle { ApiClientProvider.getService().getVIPMemberDisplaySettings(memberId).body() ?: VIPMemberDisplaySettings() }.toFlowable()
        /** The member's bound membership cards. */
        fun getMemberInfo(memberId: Int): Flowable<MemberInfoData> =
            rxSingle { ApiClientProvider.getService().getMemberInfo(memberId).body() ?: MemberInfoData() }.toFlowable()
        /** The shop's kinds of membership card. */
        fun getMemberCardMetas(memberId: Int): Flowable<MembershipCardMeta> =
            rxSingle { ApiClientProvider.getService().getMembershipCardMeta(memberId) }.toFlowable()
    }

    @JvmStatic
    fun getService(): Service = Service

    /** The shop's API as Rx calls, under the name the loyalty page's loaders use. */
    @JvmStatic
    fun getWebApiService(): Service = Service

    /** The shop's web API, whose Rx calls this client makes. */
    @JvmStatic
    fun webApiService(): com.torlanix.retrofit.apiservice.WebApiService = TorlaNixApiClient.instance.webApiService

    /** The member's points: the total, those that expire first and the valid points by expiry date. */
    @JvmStatic
    fun getTotalBalancePoint(shopId: Int): Flowable<TotalBalancePointData> =
        rxSingle { ApiClientProvider.getApi().getLoyaltyBalance(shopId) }.toFlowable()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /** The shop's sale pages as Rx calls. */
    object CdnService {
        /**
         * Sale page salePageIdOrCode of shop shopId, as the source sourceId asks it; an answer without
         * a sale page when the shop has none. The platform is the app's; the real-time stock comes separately.
         */
        fun getSalePageV2Info(shopId: Int, salePageIdOrCode: String?, sourceId: Int, platform: String, withRealTime: Boolean): Flowable<SalePageV2Info> =
            rxSingle { ApiClientProvider.getSalePageV2Info(shopId, salePageIdOrCode.orEmpty(), sourceId).body() ?: SalePageV2Info() }.toFlowable()
    }

    @JvmStatic
    val cdnService: CdnService get() = CdnService

    /**
     * Returns the count's toString, so a count of 3 becomes "3". A missing body or missing data
     * gives "", which getShoppingCartItemCount emits as a blank value rather than an error.
     */
    internal suspend fun countOf(shopId: Int): String =
        ApiServiceLocator.getShoppingCartItemCount(shopId).body()?.data?.toString().orEmpty()
}
