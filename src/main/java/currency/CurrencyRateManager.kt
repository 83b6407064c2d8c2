/*
 * Fetches the shop's exchange rates and stores them in private shared preferences, along with
 * where the refresh came from and when.
 */
package currency

import android.content.Context
import app.webapi.continuation.ApiClientProvider
import json.JsonSerializers

/** Keeps the shop's exchange rates, so prices can show in the currency the user picked. */
class CurrencyRateManager(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.currency.rates", Context.MODE_PRIVATE)
    private val gson get() = JsonSerializers.gson

    /**
     * Suspends on the API call; if that throws, nothing is written and the exception reaches the
     * caller. All three values go in one edit, with the source stored by name (such as
     * "WelcomePage") and the time in epoch milliseconds.
     */
    suspend fun updateRates(source: CurrencyRate.UpdateSource) {
        val rates = ApiClientProvider.getApi().getCurrencyRates()
        prefs.edit()
            .putString(KEY_RATES, gson.toJson(rates))
            .putString(KEY_SOURCE, source.name)
            .putLong(KEY_TIME, System.currentTimeMillis())
            .apply()
    }

    private companion object {
        const val KEY_RATES = "com.torlanix.currency.rates.json"
        const val KEY_SOURCE = "com.torlanix.currency.rates.source"
        const val KEY_TIME = "com.torlanix.currency.rates.time"
    }
}
