/*
 * Fetches sale page data from the shop's REST and GraphQL APIs for the product page, always for
 * the one shop id fixed at construction. getSalePage and the GraphQL getters are plain suspend
 * functions. The staff board and bundle loads are written as explicit state machines: each keeps
 * its step in a continuation's label and its values in that continuation's fields, so a resume
 * calls the same function again and picks up at the saved step. getThirdPartyInfo drives the staff
 * board chain, and fetchSalePageBundleInfo runs getBundleBlockQtyMap as its second step.
 */
package com.torlanix.product

import app.webapi.continuation.ApiClientProvider
import com.torlanix.base.config.AppConfig
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.data.model.salepage.SalePageBrireDex
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.graphql.api.salePage.Android_salePageQuery
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardListQuery
import com.torlanix.product.data.BundleBlockQtyReply
import com.torlanix.product.data.BundleSalePage
import com.torlanix.product.data.SalePageBundleInfoReply
import app.product.firstscreen.model.SalePageBundleProduct
import retrofit2.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.startCoroutine
import network.GraphQLQueries
import network.GraphQLResponse
import retrofit2.HttpException
import staffboard.StaffBoardRelatedWork

/** Loads what the product page shows of a sale page: its info, extras, staff board and smart tags. */
class SalePageRepo(private val shopId: Int = AppConfig.getShopId()) {

    /** Told each staff board answer with the works made of it; ignores them unless set. */
    var staffBoardListener: (List<Any?>, Android_getStaffBoardListQuery.Data) -> Unit = IgnoreStaffBoardResultLambda

    /**
     * Sale page salePageIdOrCode (its id, or a hidden page's code) with its real-time status and
     * stock. Throws [DisplayCodeException] with the shop's display code when the shop refuses, or
     * with the return code when it has no such sale page.
     */
    suspend fun getSalePage(salePageIdOrCode: String): SalePageWrapper {
        val response = ApiClientProvider.getSalePageV2Info(shopId, salePageIdOrCode, SOURCE_ID)
        if (!response.isSuccessful) {
            val error = HttpException(response)
            // Any HTTP failure becomes a DisplayCodeException. It is the one read from the error
            // body when there is one, else one coded HTTP plus the status, such as HTTP500.
            throw DisplayCodeException.from(error) ?: DisplayCodeException("HTTP${response.code()}", cause = error)
        }
        // A successful response with no body throws with API9999. So does a refused answer that
        // carries no return code.
        val info = response.body() ?: throw DisplayCodeException("API9999")
        if (info.returnCode != "API0001" || info.data == null) {
            throw DisplayCodeException(info.returnCode ?: "API9999", info.message)
        }
        // Stores the id or code the page was asked by on the returned data.
        info.data.hiddenCodeOrSalePageId = salePageIdOrCode
        // Real-time data without a body, such as from a failed response, falls back to
        // SalePageRealTimeData.EMPTY instead of failing the load.
        val realTime = ApiClientProvider.getRealTimeDataService().getSalePageRealTimeData(info.data.Id)
            .body() ?: SalePageRealTimeData.EMPTY
        return SalePageWrapper(info.data, realTime)
    }

    /** The sale page's promotions, coupons, instalments and other extras; null when it has none. */
    suspend fun getSalePageExtra(salePageId: Int): Android_salePage_extraQuery.SalePageExtra? =
        GraphQLQueries.query(Android_salePage_extraQuery(shopId, salePageId))?.data?.salePageExtra

    /** The sale page's shipping and payment types. */
    suspend fun getSalePageMainInfo(salePageId: Int): Android_salePageQuery.MainInfo? =
        GraphQLQueries.query(Android_salePageQuery(shopId, salePageId))?.data?.mainInfo

    /** The regular-order setting of a sale page whose extras have one. */
    fun brireDexOf(extra: Android_salePage_extraQuery.SalePageExtra?): SalePageBrireDex? =
        extra?.regularSalePageSetting?.let { setting ->
            SalePageBrireDex(setting.periodDays.orEmpty().filterNotNull(), setting.maxTimes ?: 0)
        }

    /** The staff board works (when the shop's board module is on), smart tags and smart tags' products of the sale page. */
    suspend fun getThirdPartyInfo(salePageId: Int): SalePageThirdPartyInfo {
        // Null counts as off, because the board step only loads works when this is true.
        val boardModuleEnabled = AppConfig.getRemoteConfig().isBoardModuleEnabled
        @Suppress("UNCHECKED_CAST")
        val works = suspendCoroutineUninterceptedOrReturn<Any?> { querySalePageBoardModule(salePageId, boardModuleEnabled, it) } as List<StaffBoardRelatedWork>
        // Smart tags load only after the board works. No tag data gives empty tags and no
        // products.
        val smartTag = GraphQLQueries.query(Android_smartTagDataQuery(shopId, salePageId))?.data?.smartTag
        return SalePageThirdPartyInfo(works, SalePageSmartTagData(smartTag?.tags.orEmpty(), smartTag?.page?.productInfo?.salePageList.orEmpty()))
    }

    /**
     * The board module of sale page salePageId: its staff board works when boardModuleEnabled (the
     * remote config's board module), none otherwise, as a coroutine whose state while the works
     * load is a [QuerySalePageBoardModuleContinuation]; it calls again, with its arguments as
     * placeholders, when they are in.
     */
    fun querySalePageBoardModule(salePageId: Int, boardModuleEnabled: Boolean?, completion: Continuation<Any?>): Any? {
        // A completion of this function's own state type with the top bit of its label set is one
        // coming back to resume: the bit is cleared and the saved state is reused. Any other
        // completion is the caller's, and a new state is built around it.
        val resumed = completion as? QuerySalePageBoardModuleContinuation
        val continuation = if (resumed != null && resumed.label and Int.MIN_VALUE != 0) {
            resumed.label -= Int.MIN_VALUE
            resumed
        } else {
            QuerySalePageBoardModuleContinuation(this, completion)
        }
        when (continuation.label) {
            0 -> {
                // Returns before touching the state, so a disabled module never suspends and never
                // calls the query.
                if (boardModuleEnabled != true) return emptyList<StaffBoardRelatedWork>()
                continuation.salePageRepo = this
                // Set before the call, so that when the works arrive the resume lands in step 1
                // and returns them.
                continuation.label = 1
                // The state is passed as the completion, so a suspended result goes back to the
                // caller as COROUTINE_SUSPENDED.
                return getStaffBoardCoordinate(salePageId, continuation)
            }
            // getOrThrow rethrows a failed staff board load to the caller.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                return (continuation.result as Result<Any?>).getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /**
     * The staff board works of sale page salePageId, as a coroutine whose state between its
     * query and its answer is a [GetStaffBoardCoordinateContinuation]: the first call sends the
     * query and suspends; the continuation calls again, with salePageId null, when the answer is
     * in.
     */
    fun getStaffBoardCoordinate(salePageId: Int?, completion: Continuation<Any?>): Any? {
        // Same resume check as querySalePageBoardModule, for this function's own state type.
        val resumed = completion as? GetStaffBoardCoordinateContinuation
        val continuation = if (resumed != null && resumed.label and Int.MIN_VALUE != 0) {
            resumed.label -= Int.MIN_VALUE
            resumed
        } else {
            GetStaffBoardCoordinateContinuation(this, completion)
        }
        when (continuation.label) {
            0 -> {
                // Label 1 is stored before the request starts, because the request may resume this
                // state before startCoroutine returns.
                continuation.label = 1
                // The query is built only here, in step 0, with the real id. A null id would ask
                // for sale page 0.
                val query = Android_getStaffBoardListQuery(shopId, salePageId ?: 0)
                val request: suspend () -> Any? = { GraphQLQueries.query(query) }
                request.startCoroutine(continuation)
                // Always reports suspended, even when the query finished at once. The answer then
                // arrives only through the state's resume.
                return COROUTINE_SUSPENDED
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val response = (continuation.result as Result<Any?>).getOrThrow() as GraphQLResponse<Android_getStaffBoardListQuery.Data>?
                val data = response?.data ?: Android_getStaffBoardListQuery.Data()
                val works = data.staffBoardList.orEmpty().map { StaffBoardRelatedWork(it.id.orEmpty(), it.title.orEmpty()) }
                // The listener hears every answer, empty ones included, before the works are
                // returned.
                staffBoardListener(works, data)
                return works
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /**
     * The sale pages of bundle salePageId with how many of each it holds, as a coroutine whose
     * state is a [FetchSalePageBundleInfoContinuation]: it asks the bundle's info, then its block
     * quantities ([getBundleBlockQtyMap]). Throws [BundleApiErrorException] when the shop refuses.
     */
    fun fetchSalePageBundleInfo(salePageId: Long, shopId: Long, completion: Continuation<Any?>): Any? {
        // Same resume check as querySalePageBoardModule, for this function's own state type.
        val resumed = completion as? FetchSalePageBundleInfoContinuation
        val continuation = if (resumed != null && resumed.label and Int.MIN_VALUE != 0) {
            resumed.label -= Int.MIN_VALUE
            resumed
        } else {
            FetchSalePageBundleInfoContinuation(this, completion)
        }
        when (continuation.label) {
            0 -> {
                // The arguments are kept in the state because the resuming call gets placeholders,
                // and step 1 still needs salePageId and shopId.
                continuation.salePageRepo = this
                continuation.salePageId = salePageId
                continuation.shopId = shopId
                continuation.label = 1
                // This request uses the shopId argument, not the repo's own shop id.
                val request: suspend () -> Any? = { ApiClientProvider.getSalePageApi().getSalePageBundleInfo(shopId, salePageId) }
                request.startCoroutine(continuation)
                return COROUTINE_SUSPENDED
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val reply = ((continuation.result as Result<Any?>).getOrThrow() as Response<SalePageBundleInfoReply>).body()
                // A missing body, missing data or any return code but API0001 throws, carrying the
                // code and message when there are any.
                if (reply?.returnCode != "API0001" || reply.data == null) throw BundleApiErrorException(reply?.returnCode, reply?.message)
                val salePages = reply.data.salePageList.orEmpty()
                // The bundle's sale pages, whose ids the block quantities are asked for.
                continuation.salePageIds = salePages
                // Step 2 is stored before the quantity call, so a suspended call resumes straight
                // into bundleProducts.
                continuation.label = 2
                val qty = getBundleBlockQtyMap(continuation.salePageId, continuation.shopId, salePages.map { it.salePageId }, continuation)
                // A suspended quantity call is passed up. An immediate map is stored as the
                // result, so bundleProducts reads it the same way it would after a resume.
                if (qty === COROUTINE_SUSPENDED) return qty
                continuation.result = Result.success(qty)
                return bundleProducts(continuation)
            }
            // The resume carries the quantity map, or its failure, which bundleProducts rethrows.
            2 -> return bundleProducts(continuation)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    private fun bundleProducts(continuation: FetchSalePageBundleInfoContinuation): List<SalePageBundleProduct> {
        @Suppress("UNCHECKED_CAST")
        val qty = (continuation.result as Result<Any?>).getOrThrow() as Map<Long, Int>
        return continuation.salePageIds.orEmpty().filterIsInstance<BundleSalePage>().map {
            // Each bundle sale page takes its quantity from the map, or 1 when it is absent: pages
            // 11 and 12 with a map of {11=2} get 2 and 1. BigDecimal.valueOf uses the double's
            // shortest decimal form, so 199.9 stays 199.9.
            SalePageBundleProduct(it.salePageId, it.title.orEmpty(), java.math.BigDecimal.valueOf(it.price), qty[it.salePageId] ?: 1)
        }
    }

    /**
     * How many of each sale page of salePageIds bundle salePageId holds, by sale page id, as a
     * coroutine whose state is a [GetBundleBlockQtyMapContinuation]. Throws
     * [BundleApiErrorException] when the shop refuses.
     */
    fun getBundleBlockQtyMap(salePageId: Long, shopId: Long, salePageIds: List<Long>?, completion: Continuation<Any?>): Any? {
        // Same resume check as querySalePageBoardModule, for this function's own state type.
        val resumed = completion as? GetBundleBlockQtyMapContinuation
        val continuation = if (resumed != null && resumed.label and Int.MIN_VALUE != 0) {
            resumed.label -= Int.MIN_VALUE
            resumed
        } else {
            GetBundleBlockQtyMapContinuation(this, completion)
        }
        when (continuation.label) {
            0 -> {
                continuation.label = 1
                // Ids are sent as one comma-separated string, so [11, 12] becomes 11,12. A null
                // list sends an empty string.
                val ids = salePageIds.orEmpty().joinToString(",")
                val request: suspend () -> Any? = { ApiClientProvider.getSalePageApi().getBundleBlockQty(shopId, salePageId, ids) }
                request.startCoroutine(continuation)
                return COROUTINE_SUSPENDED
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val reply = ((continuation.result as Result<Any?>).getOrThrow() as Response<BundleBlockQtyReply>).body()
                // No body, or any return code but API0001, throws without a message.
                if (reply?.returnCode != "API0001") throw BundleApiErrorException(reply?.returnCode)
                // Keys that are not whole numbers are dropped, so {11: 2, x: 3} gives {11=2}. No
                // data gives an empty map.
                return reply.data.orEmpty().mapNotNull { (id, qty) -> id.toLongOrNull()?.let { it to qty } }.toMap()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    private companion object {
        /** The source the app asks sale pages as (the Android app). */
        const val SOURCE_ID = 2
    }
}
