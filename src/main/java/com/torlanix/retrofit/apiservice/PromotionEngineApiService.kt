/*
 * Declares suspend calls on one promotion, addressed by promotionId in the path, plus the
 * shop-wide promotion list. Each returns its model directly, so a non-2xx reply throws
 * HttpException in the calling coroutine.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateRequest
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The shop's promotion engine: a promotion's user scope, detail and products, and a basket's calculation. */
interface PromotionEngineApiService {
    /**
     * promotionId fills the path segment and shopId the query.
     */
    @GET("api/promotion/engine/{promotionId}/userscopes")
    suspend fun getPromotionEngineIsMatchedUserScopes(
        @Path("promotionId") promotionId: Int,
        @Query("shopId") shopId: Int,
    ): PromotionEngineIsMatchedUserScopesReturnCode

    /**
     * versionCode, source and memberCardId are non-null and always sent; memberCardId is a Long,
     * unlike the Int ids beside it.
     */
    @GET("api/promotion/engine/{promotionId}")
    suspend fun getPromotionEngineDetail(
        @Path("promotionId") promotionId: Int,
        @Query("shopId") shopId: Int,
        @Query("versionCode") versionCode: Int,
        @Query("source") source: String,
        @Query("memberCardId") memberCardId: Long,
    ): PromotionEngineDetail

    /**
     * Paged by offset and count; a null tagId, sheetTagId or favoriteSalePageIds leaves that key
     * out of the query.
     */
    @GET("api/promotion/engine/{promotionId}/salepages")
    suspend fun getPromotionEngineSalePageList(
        @Path("promotionId") promotionId: Int,
        @Query("shopId") shopId: Int,
        @Query("offset") offset: Int,
        @Query("sortType") sortType: Int,
        @Query("count") count: Int,
        @Query("tagId") tagId: String?,
        @Query("sheetTagId") sheetTagId: String?,
        @Query("favoriteSalePageIds") favoriteSalePageIds: String?,
    ): PromotionEngineSalePageList

    /**
     * The only POST: the basket goes as the request body while promotionId fills the path.
     */
    @POST("api/promotion/engine/{promotionId}/calculate")
    suspend fun calculate(
        @Path("promotionId") promotionId: Int,
        @Body request: PromotionEngineCalculateRequest,
    ): PromotionEngineCalculateReturnCode

    /** The shop's running promotions, as its promotion list shows them. */
    @GET("api/promotion/list")
    suspend fun getShopPromotionList(@Query("shopId") shopId: Int): PromotionDiscount
}
