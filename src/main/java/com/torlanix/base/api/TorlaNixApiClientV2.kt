package com.torlanix.base.api

import com.torlanix.base.config.AppConfig
import io.reactivex.Observable
import network.HttpClientFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/** The shop's API as Rx calls, at AppConfig's API server. */
object TorlaNixApiClientV2 {
    interface Service {
        /** The number of items in the visitor's cart, as text. */
        @GET("api/shoppingcart/count")
        fun getShoppingCartItemCount(@Query("shopId") shopId: String): Observable<String>
    }

    private val client: Service by lazy {
        Retrofit.Builder()
            .baseUrl(AppConfig.apiServer.let { if (it.endsWith("/")) it else "$it/" })
            .client(HttpClientFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(Service::class.java)
    }

    @JvmStatic
    fun getService(): Service = client
}
