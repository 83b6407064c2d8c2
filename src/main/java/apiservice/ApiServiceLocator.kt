/*
 * Lazily builds one Retrofit ShoppingCartApi on first use; every getShoppingCartApi call returns
 * that same instance.
 */
package apiservice

import cartapi.ShoppingCartApi
import com.torlanix.base.config.AppConfig
import network.HttpClientFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The cart's Retrofit client of the shop's API, built once for AppConfig's API server. */
object ApiServiceLocator {
    private val api: ShoppingCartApi by lazy {
        // The server is read only once, so a later change to AppConfig.apiServer never reaches the
        // built client.
        val baseUrl = AppConfig.apiServer
        // Retrofit requires a base URL ending in a slash, so one is appended when it is missing:
        // ".../api" becomes ".../api/".
        Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(HttpClientFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ShoppingCartApi::class.java)
    }

    fun getShoppingCartApi(): ShoppingCartApi = api
}
