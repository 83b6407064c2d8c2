package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.promotion.v2.PromotionV2Response
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The promotion's v2 detail page's endpoint. */
interface PromotionV2ApiService {
    /** The promotion with its products. */
    @GET("api/promotion/v2/{promotionId}")
    fun getPromotionV2Detail(@Path("promotionId") promotionId: Int, @Query("shopId") shopId: Int): Flowable<PromotionV2Response>
}
