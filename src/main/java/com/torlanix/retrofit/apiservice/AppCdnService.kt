package com.torlanix.retrofit.apiservice

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The shop API's calls served from the app CDN. */
interface AppCdnService {
    /** A page of a category's sale pages with the promotion engine's prices, sorted and filtered by keyword. */
    @GET("api/promotion/engine/salepages")
    suspend fun getPromotionEngineSalePageList(
        @Query("shopId") shopId: Int,
        @Query("categoryId") categoryId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sortType") sortType: Int,
        @Query("sortCode") sortCode: String,
        @Query("priority") priority: String,
        @Query("keyword") keyword: String,
    ): Response<JsonObject>
}
