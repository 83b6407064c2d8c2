/*
 * Turns the shop's list of rates into a lookup from target currency to rate.
 */
package currency

import com.torlanix.data.model.currencyrate.CurrencyExchangeRate

object CurrencyRateHelper {
    /** The rates from the shop's currency, by the currency they go to. */
    @JvmStatic
    fun toRateMap(rates: List<CurrencyExchangeRate>): Map<String, Double> =
        rates.filter { it.fromCurrency.equals(locale.LocaleHelper.apiClient.salesCurrency, ignoreCase = true) }
            .associate { it.toCurrency.uppercase() to it.exchangeRate }
}
