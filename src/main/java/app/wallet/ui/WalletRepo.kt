/*
 * Builds one Retrofit WalletService for the wallet's server, with a 20-second limit on each whole
 * call, and hands that same instance out through api and repoProvider. Answers of the wallet's own
 * model types are read with Moshi through the factory below, and every other type falls through to
 * Gson.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.Payment
import com.payments91app.sdk.wallet.Transaction
import com.payments91app.sdk.wallet.WalletService
import com.payments91app.sdk.wallet.data.bundles.UserBundles
import com.payments91app.sdk.wallet.data.paytype.PayTypeData
import com.payments91app.sdk.wallet.data.recommend.Recommendation
import com.squareup.moshi.Types
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/** The wallet server's API, reached at baseUrl. */
class WalletRepo(baseUrl: String) {
    private val service: WalletService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().callTimeout(20, TimeUnit.SECONDS).build())
        .addConverterFactory(WalletMoshiConverters)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(WalletService::class.java)

    /** The calls the wallet makes, through api.client() or repoProvider.get(). */
    val api = Api(service)
    /**
     * Gives the same service instance as api.client() on every get.
     */
    val repoProvider = Provider { service }

    class Api(private val service: WalletService) {
        fun client(): WalletService = service
    }

    /** Reads the answers the wallet's Moshi adapters cover (WalletMoshiHolder), one or a list of them; Gson reads the rest. */
    private object WalletMoshiConverters : Converter.Factory() {
        private val covered = setOf(UserBundles::class.java, Recommendation::class.java, Payment::class.java, Transaction::class.java, PayTypeData::class.java)
        private val moshi = MoshiConverterFactory.create(WalletMoshiHolder.walletAdapter.moshi)

        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
            // A List is judged by its element: for List<Payment> the element Payment is covered,
            // and the converter is built for the whole List<Payment> type. Other collections and
            // generics are judged by their raw type.
            val item = if (Types.getRawType(type) == List::class.java) Types.collectionElementType(type, List::class.java) else type
            // Returning null passes the type on to the next factory, Gson.
            return if (Types.getRawType(item) in covered) moshi.responseBodyConverter(type, annotations, retrofit) else null
        }
    }
}
