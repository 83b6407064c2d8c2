package currency

import android.content.Context
import app.webapi.continuation.ApiClientProvider
import com.google.gson.Gson

/** Keeps the shop's exchange rates, so prices can show in the currency the user picked. */
class CurrencyRateManager(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.currency.rates", Context.MODE_PRIVATE)
    private val gson = Gson()

    /** The rates last fetched, null before the first fetch. */
    val rates: CurrencyRates?
        get() = prefs.getString(KEY_RATES, null)?.let { gson.fromJson(it, CurrencyRates::class.java) }

    suspend fun updateRates(source: CurrencyRate.UpdateSource) {
        val rates = ApiClientProvider.getApi().getCurrencyRates()
        prefs.edit()
            .putString(KEY_RATES, gson.toJson(rates))
            .putString(KEY_SOURCE, source.name)
            .putLong(KEY_TIME, System.currentTimeMillis())
            .apply()
    }

    /** price in the base currency, in currency; null when there is no rate for it. */
    fun convert(price: Double, currency: String): Double? {
        val rates = rates ?: return null
        if (currency == rates.baseCurrency) return price
        return rates.rates[currency]?.let { price * it }
    }

    private companion object {
        const val KEY_RATES = "com.torlanix.currency.rates.json"
        const val KEY_SOURCE = "com.torlanix.currency.rates.source"
        const val KEY_TIME = "com.torlanix.currency.rates.time"
    }
}
