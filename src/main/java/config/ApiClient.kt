/*
 * Stores the currency rate map as JSON in private shared preferences. Reading parses the stored
 * CurrencyRates and returns its rates, or an empty map when nothing is stored or parsing gives
 * null. Writing saves the map together with the sales currency and the current time.
 */
package config

import android.content.Context
import currency.CurrencyRates
import json.JsonSerializers

/**
 * The exchange rates the app keeps (those CurrencyRateManager stores and prices in another
 * currency read, z5.ApiClientUtils): one unit of the shop's currency is rate of the currency named.
 */
class ApiClient(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.currency.rates", Context.MODE_PRIVATE)

    var currencyRateMap: Map<String, Double>
        get() = prefs.getString(KEY_RATES, null)?.let { JsonSerializers.gson.fromJson(it, CurrencyRates::class.java)?.rates }.orEmpty()
        set(value) {
            prefs.edit().putString(KEY_RATES, JsonSerializers.gson.toJson(CurrencyRates(locale.LocaleHelper.apiClient.salesCurrency, value)))
                .putLong(KEY_TIME, System.currentTimeMillis()).apply()
        }

    private companion object {
        const val KEY_RATES = "com.torlanix.currency.rates.json"
        const val KEY_TIME = "com.torlanix.currency.rates.time"
    }
}
