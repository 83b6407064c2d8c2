/*
 * Declares the CMS endpoints with Retrofit and builds one client for them on first use. Responses
 * come back wrapped in Response, so callers check the status themselves, and JSON is read with
 * Gson.
 */
package com.torlanix.cms

import com.google.gson.annotations.SerializedName
import com.torlanix.base.config.AppConfig
import com.torlanix.graphql.api.fragment.CyriRa
import network.HttpClientFactory
import recommendproduct.RecommendProductsResult
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** A CMS page of the shop: its id, title, share link and blocks (modules) in order. */
data class CmsPageResponse(
    @SerializedName("pageId") val pageId: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("shareUrl") val shareUrl: String? = null,
    @SerializedName("modules") val modules: List<CyriRa> = emptyList(),
)

/** The shop's CMS API: its pages (the home page is "home") and the products its recommendation blocks show. */
interface CmsApiService {
    @GET("api/cms/{shopId}/pages/{pageId}")
    suspend fun getPage(@Path("shopId") shopId: Int, @Path("pageId") pageId: String): Response<CmsPageResponse>

    @GET("api/cms/{shopId}/recommendation")
    suspend fun getRecommendProducts(@Path("shopId") shopId: Int, @Query("maxCount") maxCount: Int): Response<RecommendProductsResult>
}

/** The client of the shop's CMS API. */
object CmsApi {
    /**
     * Built on the first call to service() and reused after that.
     */
    private var service: CmsApiService? = null

    /**
     * Retrofit needs a base URL ending in "/", so one is added when the configured server lacks
     * it; the cached service keeps the server that was in force at its first call.
     */
    @JvmStatic
    fun service(): CmsApiService = service ?: Retrofit.Builder()
        .baseUrl(AppConfig.apiServer.let { if (it.endsWith("/")) it else "$it/" })
        .client(HttpClientFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(CmsApiService::class.java)
        .also { service = it }
}
