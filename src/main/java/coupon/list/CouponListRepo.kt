/*
 * Holds the two CouponListApi instances the coupon lists call and the dispatchers they run on.
 * Both APIs default to one lazily built Retrofit client, so every repo made with defaults shares
 * it. Callers can pass their own APIs and dispatchers instead.
 */
package coupon.list

import com.torlanix.base.config.AppConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import network.HttpClientFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The coupon lists' calls of the shop, and the dispatchers they run on. */
class CouponListRepo(
    val apiClientProvider: CouponListApi = api,
    val memberCouponApi: CouponListApi = api,
    val dispatchers: CouponDispatchers = CouponDispatchers(),
) {
    /** Where the lists' calls run: io for the shop's list, default for the member's. */
    class CouponDispatchers(val io: CoroutineDispatcher = Dispatchers.IO, val default: CoroutineDispatcher = Dispatchers.Default)

    private companion object {
        /**
         * Built once per process, on first use, reading AppConfig.apiServer at that moment.
         */
        val api: CouponListApi by lazy {
            val baseUrl = AppConfig.apiServer
            // Retrofit needs a base URL ending in a slash, so one is added when missing:
            // "host/api" becomes "host/api/".
            Retrofit.Builder()
                .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
                .client(HttpClientFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CouponListApi::class.java)
        }
    }
}
