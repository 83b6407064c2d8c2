/*
 * Declares one Rx GET of a shop's home data, with shopId in the path; the Flowable requests on
 * subscription.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.shopapp.home.ShopHomeDataResponse
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Path

/** The shop's theme home: its template, layout pictures, e-coupons and promotions. */
interface ShopHomeApiService {
    @GET("api/shophome/{shopId}")
    fun getShopHome(@Path("shopId") shopId: Int): Flowable<ShopHomeDataResponse>
}
