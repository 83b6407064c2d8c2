package app.webapi.continuation

import com.torlanix.base.config.AppConfig
import com.torlanix.retrofit.apiservice.WebApiService
import network.HttpClientFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The Retrofit clients of the shop's API, built for AppConfig's API server until a host is set. */
object ApiClientProvider {
    private var webApiService: WebApiService? = null

    fun getApi(): WebApiService =
        webApiService ?: create(AppConfig.apiServer, HttpClientFactory.create()).also { webApiService = it }

    /** Rebuilds the clients for apiHost; an empty host keeps the configured server. */
    fun update(apiHost: String, httpClient: OkHttpClient) {
        webApiService = create(apiHost.ifEmpty { AppConfig.apiServer }, httpClient)
    }

    private fun create(baseUrl: String, httpClient: OkHttpClient): WebApiService =
        Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WebApiService::class.java)
}
