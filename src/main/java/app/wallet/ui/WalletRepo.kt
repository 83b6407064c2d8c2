package app.wallet.ui

import com.payments91app.sdk.wallet.WalletService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/** The wallet server's API, reached at baseUrl. */
class WalletRepo(baseUrl: String) {
    private val service: WalletService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().callTimeout(20, TimeUnit.SECONDS).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(WalletService::class.java)

    /** The calls the wallet makes, through api.client() or repoProvider.get(). */
    val api = Api(service)
    val repoProvider = Provider { service }

    class Api(private val service: WalletService) {
        fun client(): WalletService = service
    }
}
