/*
 * Fills LocaleChoiceFragment's hooks for currency: choices pair each code with the label "code
 * (value)", current reads the client's currency, and apply sets the chosen code. For example, USD
 * with $ shows as "USD ($)".
 */
package com.torlanix.switchCurrency

import locale.LocaleApiClient
import locale.LocaleChoiceFragment
import locale.LocaleMaps

/** The currency choice page: the shop's currencies; the app starts again, loading the rates, in the one chosen. */
class SwitchCurrencyFragment : LocaleChoiceFragment() {
    override fun choices(client: LocaleApiClient) = LocaleMaps.currencyMap(client).map { it.key to "${it.key} (${it.value})" }

    override fun current(client: LocaleApiClient) = client.currency()

    override val preferenceKey = LocaleApiClient.CURRENCY_KEY

    override fun apply(client: LocaleApiClient, code: String) = client.setCurrency(code)
}
