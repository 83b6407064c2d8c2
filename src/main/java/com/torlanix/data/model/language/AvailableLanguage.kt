/*
 * Nests the shop's locale settings. availableData carries the language lists, the default and
 * preferred choices, the enable switches and the currency options.
 */
package com.torlanix.data.model.language

/** Languages and currencies the shop offers; every field may be missing. */
data class AvailableLanguage(val availableData: AvailableData? = null) {

    data class AvailableData(
        val salesMarketSettings: SalesMarketSettings? = null,
        val availableLanguages: List<String>? = null,
        val defaultLanguage: String? = null,
        val preferredLanguages: List<String>? = null,
        val isEnableLanguage: Boolean? = null,
        val isEnableAutoDetectLanguage: Boolean? = null,
        val isSwitchCurrencyEnable: Boolean? = null,
        val availableCurrencies: List<String>? = null,
        val isEnableAutoDetectCurrency: Boolean? = null,
        val preferredCurrency: String? = null,
    )

    /**
     * The market the shop sells in and that market's currency, kept apart from the currencies a
     * shopper may switch between.
     */
    data class SalesMarketSettings(
        val salesMarket: String? = null,
        val salesCurrency: String? = null,
    )
}
