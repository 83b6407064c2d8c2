package currency

/** Exchange rates from the shop's base currency: one base unit is rates[code] of code. */
data class CurrencyRates(
    val baseCurrency: String = "",
    val rates: Map<String, Double> = emptyMap(),
)
