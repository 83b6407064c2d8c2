/*
 * Holds one Retrofit client per shop API service, each built on first use against
 * AppConfig.apiServer with its own client from HttpClientFactory, and then reused. update()
 * replaces every service at once for a new host and one shared OkHttpClient, the CDN service
 * included. The many differently named getters and suspend wrappers all return or call these same
 * cached instances. A service reference taken before update() keeps its old host, while later
 * getters see the new one.
 */
package app.webapi.continuation

import kotlinx.coroutines.reactive.awaitFirst
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.invitecode.InviteHistoryResponse
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateRequest
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.retrofit.apiservice.AppCdnService
import com.torlanix.retrofit.apiservice.MemberCardApiService
import com.torlanix.retrofit.apiservice.PromotionEngineApiService
import com.torlanix.retrofit.apiservice.SalePageApiService
import com.torlanix.retrofit.apiservice.WebApiService
import favorite.FavoriteReply
import favorite.FavoriteRequest
import network.HttpClientFactory
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The Retrofit clients of the shop's API, built for AppConfig's API server until a host is set. */
object ApiClientProvider {
    /**
     * Null until the matching getter first runs or update() fills it; each getter stores what it
     * builds here.
     */
    private var webApiService: WebApiService? = null
    private var salePageApiService: SalePageApiService? = null
    private var promotionEngineApiService: PromotionEngineApiService? = null
    private var memberCardApiService: MemberCardApiService? = null
    private var memberZoneApiService: com.torlanix.retrofit.apiservice.MemberZoneApiService? = null

    /** The shop's API service, as the member barcode's repository reads it. */
    val api: WebApiService @JvmName("api") get() = getApi()

    /** Saves the member's fields (api/member/setting); the location member's save is api/member/setting/v2. */
    suspend fun saveVipMemberData(postData: com.torlanix.data.model.brivanor.VipMemberPostData) = getApi().saveVipMemberData(postData)

    /**
     * Same post data as saveVipMemberData, sent through the service's v2 call.
     */
    suspend fun saveVipMemberDataV2(postData: com.torlanix.data.model.brivanor.VipMemberPostData) = getApi().saveVipMemberDataV2(postData)

    /**
     * Passes every argument to the service unchanged and in the same order.
     */
    suspend fun postVipMember(
        postData: com.torlanix.data.model.brivanor.VipMemberPostData, groupId: Int, guid: String?,
        isChecked: Boolean, value1: Boolean, value2: Boolean, value3: Boolean,
    ) = getApi().postVipMember(postData, groupId, guid, isChecked, value1, value2, value3)

    /**
     * Same instance as getApi.
     */
    fun getWebApiService(): WebApiService = getApi()

    /** The calls served from the app CDN, as the API host's update made them. */
    fun getCdnService(): AppCdnService = CdnServiceHolder.appCdnService

    /**
     * Elvis then also: the first call builds and stores the service, and later calls return the
     * stored one until update() swaps it.
     */
    fun getApi(): WebApiService =
        webApiService ?: create<WebApiService>(AppConfig.apiServer, HttpClientFactory.create()).also { webApiService = it }

    /** The membership card API, under the name the coupon screen's repository uses. */
    fun getApiClient(): MemberCardApiService = getService()

    /** The membership card calls. */
    fun getService(): MemberCardApiService =
        memberCardApiService ?: create<MemberCardApiService>(AppConfig.apiServer, HttpClientFactory.create()).also { memberCardApiService = it }

    /** The member zone's calls. */
    fun apiClient(): com.torlanix.retrofit.apiservice.MemberZoneApiService =
        memberZoneApiService ?: create<com.torlanix.retrofit.apiservice.MemberZoneApiService>(AppConfig.apiServer, HttpClientFactory.create()).also { memberZoneApiService = it }

    /** The shop's VIP settings for location members, for the member of session token. */
    suspend fun vipShopInfo(token: String): com.torlanix.data.model.brivanor.VipShopInfo = apiClient().getVipShopInfo(token)

    /** Whether the member of session token may get the present of type. */
    suspend fun presentValidation(token: String, type: String): com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation =
        apiClient().getPresentValidation(token, type)

    /**
     * getApiService, getRealTimeDataService and getBrireDexService below all return this one
     * instance.
     */
    fun getSalePageApi(): SalePageApiService =
        salePageApiService ?: create<SalePageApiService>(AppConfig.apiServer, HttpClientFactory.create()).also { salePageApiService = it }

    /** The sale page calls, under the name the recently viewed page's repository uses. */
    fun getApiService(): SalePageApiService = getSalePageApi()

    /** The service of sale pages' real-time data. */
    fun getRealTimeDataService(): SalePageApiService = getSalePageApi()

    /** The service of sale pages' regular-order settings. */
    fun getBrireDexService(): SalePageApiService = getSalePageApi()

    /**
     * Returns the raw Response, so the caller checks isSuccessful and the body itself.
     */
    suspend fun getSalePageV2Info(shopId: Int, salePageIdOrCode: String, sourceId: Int): Response<SalePageV2Info> =
        getSalePageApi().getSalePageV2Info(shopId, salePageIdOrCode, sourceId)

    /**
     * Both ids go into one FavoriteRequest body, salePageId first; removeFavorite builds the same
     * body.
     */
    suspend fun addFavorite(salePageId: Int, shopId: Int): Response<FavoriteReply> =
        getSalePageApi().addFavorite(FavoriteRequest(salePageId, shopId))

    suspend fun removeFavorite(salePageId: Int, shopId: Int): Response<FavoriteReply> =
        getSalePageApi().removeFavorite(FavoriteRequest(salePageId, shopId))

    fun getPromotionEngineApi(): PromotionEngineApiService =
        promotionEngineApiService ?: create<PromotionEngineApiService>(AppConfig.apiServer, HttpClientFactory.create()).also { promotionEngineApiService = it }

    /**
     * This takes shopId first but the service takes promotionId first, so the two are swapped
     * here. getPromotionEngineDetail and getPromotionEngineSalePageList swap them the same way.
     */
    suspend fun getPromotionEngineIsMatchedUserScopes(shopId: Int, promotionId: Int): PromotionEngineIsMatchedUserScopesReturnCode =
        getPromotionEngineApi().getPromotionEngineIsMatchedUserScopes(promotionId, shopId)

    suspend fun getPromotionEngineDetail(shopId: Int, promotionId: Int, versionCode: Int, source: String, memberCardId: Long): PromotionEngineDetail =
        getPromotionEngineApi().getPromotionEngineDetail(promotionId, shopId, versionCode, source, memberCardId)

    suspend fun getPromotionEngineSalePageList(
        shopId: Int, promotionId: Int, offset: Int, sortType: Int, count: Int, tagId: String?, sheetTagId: String?, favoriteSalePageIds: String?,
    ): PromotionEngineSalePageList =
        getPromotionEngineApi().getPromotionEngineSalePageList(promotionId, shopId, offset, sortType, count, tagId, sheetTagId, favoriteSalePageIds)

    /** A page of the member's invite history of type (InviteHistoryType's typeName), from the record at page. */
    suspend fun getInviteHistory(type: String, page: Int, pageSize: Int, shopId: Int, memberId: Long): InviteHistoryResponse =
        getApi().getInviteHistory(type, page, pageSize, shopId, memberId)
    /**
     * The request body is sent as it is, with only the promotion id passed beside it.
     */
    suspend fun calculatePromotionEngine(promotionId: Int, request: PromotionEngineCalculateRequest): PromotionEngineCalculateReturnCode =
        getPromotionEngineApi().calculate(promotionId, request)

    /** Rebuilds the clients for apiHost; an empty host keeps the configured server. */
    fun update(apiHost: String, httpClient: OkHttpClient) {
        // ifEmpty falls back only for an empty host; any other string, a blank one included, is
        // used as given.
        webApiService = create(apiHost.ifEmpty { AppConfig.apiServer }, httpClient)
        salePageApiService = create(apiHost.ifEmpty { AppConfig.apiServer }, httpClient)
        promotionEngineApiService = create(apiHost.ifEmpty { AppConfig.apiServer }, httpClient)
        memberCardApiService = create(apiHost.ifEmpty { AppConfig.apiServer }, httpClient)
        // The CDN service always gets AppConfig.cdnServer, whatever apiHost is, but uses the new
        // httpClient like the rest. It lives in CdnServiceHolder, which getCdnService reads.
        CdnServiceHolder.appCdnService = create(AppConfig.cdnServer, httpClient)
        memberZoneApiService = create(apiHost.ifEmpty { AppConfig.apiServer }, httpClient)
    }

    /**
     * Retrofit rejects a base URL that doesn't end in a slash, so one is added: a server ending in
     * api becomes api/, and one already ending in a slash is left alone. Each call builds a new
     * Retrofit and a new Gson converter.
     */
    private inline fun <reified T> create(baseUrl: String, httpClient: OkHttpClient): T =
        Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(T::class.java)

    /**
     * fetchCountryProfiles goes through TorlaNixApiClient's own service, not the clients cached
     * here, so update() doesn't move it. awaitFirst takes the stream's first item and throws
     * NoSuchElementException if the stream ends empty.
     */
    suspend fun getCountryProfileList(shopId: Int) = fetchCountryProfiles(shopId)

    /** The countries members' phone numbers can be of. */
    suspend fun fetchCountryProfiles(shopId: Int): com.torlanix.data.model.login.GetCountryProfileListResponse =
        com.torlanix.retrofit.TorlaNixApiClient.instance.apiService.getCountryProfileList(shopId).awaitFirst()
}
