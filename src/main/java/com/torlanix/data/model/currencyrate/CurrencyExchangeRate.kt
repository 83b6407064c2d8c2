package com.torlanix.data.model.currencyrate

/** One unit of [fromCurrency] is [exchangeRate] of [toCurrency]. */
data class CurrencyExchangeRate(val fromCurrency: String, val toCurrency: String, val exchangeRate: Double)
