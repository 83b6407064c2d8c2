/*
 * Applies the server's language and currency settings to the repository's shared API client during
 * welcome page start-up. It fetches the available-language data and copies the sales market. Only
 * when every required language field is present does it set the available and default languages
 * and pick the active language from the system locale, the preferred list or the current one.
 * Currency settings follow the same pattern, gated by their own fields. The shopping cart route is
 * refreshed last, after all client changes.
 */
package welcomepage

import android.content.res.Resources
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.language.AvailableLanguage
import com.torlanix.utils.ShoppingCartRoute
import locale.LocaleMaps

internal suspend inline fun languageTaskCoroutine(
    viewModel: WelcomePageViewModel
): Unit {
    val repository = viewModel.repository
    val availableLanguage: AvailableLanguage = repository.fetchAvailableLanguage()
    val helper = repository.helper
    val apiClient = helper.apiClient

    val availableData = availableLanguage.availableData
    if (availableData != null) {
        val salesMarketSettings = availableData.salesMarketSettings
        if (salesMarketSettings != null) {
            val salesMarket = salesMarketSettings.salesMarket
            if (salesMarket != null) {
                apiClient.salesMarket = salesMarket
            }
        }
    }

    // All five fields must be present, and the three list or string fields must also be non-empty;
    // if any is missing, the whole language block below is skipped.
    val isConfigComplete = availableData != null &&
        !availableData.availableLanguages.isNullOrEmpty() &&
        !availableData.defaultLanguage.isNullOrEmpty() &&
        !availableData.preferredLanguages.isNullOrEmpty() &&
        availableData.isEnableLanguage != null &&
        availableData.isEnableAutoDetectLanguage != null
    // availableData is checked again here so the compiler can smart-cast it.
    if (isConfigComplete && availableData != null) {
        val defaultLanguage = availableData.defaultLanguage ?: ""
        val availableLanguages = availableData.availableLanguages ?: emptyList()
        val enableLanguage = availableData.isEnableLanguage ?: false
        val enableAutoDetectLanguage = availableData.isEnableAutoDetectLanguage ?: false
        val preferredLanguages = availableData.preferredLanguages ?: emptyList()
        apiClient.availableLanguages = HashSet<String>(availableLanguages)
        apiClient.defaultLanguage = defaultLanguage
        apiClient.enableLanguage = enableLanguage
        // If the client's current language has no entry in the locale map, the default language
        // falls back to AppConfig.DEFAULT_LANGUAGE instead of the server's value.
        val isLanguageMapNotContainCurrentLanguage =
            !LocaleMaps.languageMap(apiClient).containsKey(apiClient.language())
        if (isLanguageMapNotContainCurrentLanguage) {
            apiClient.defaultLanguage = AppConfig.DEFAULT_LANGUAGE
        }
        // Auto-detection needs switching enabled, no "com.torlanix.app.switch.lang" preference and
        // server auto-detect on; AppConfig.AUTO_DETECT disables this path because that flag is
        // handled after this block.
        val needCheckForDefault = apiClient.isSwitchEnabled() &&
            !apiClient.currentLanguages().preferences.contains("com.torlanix.app.switch.lang") &&
            enableAutoDetectLanguage
        val needCheckForAutoDetect = needCheckForDefault && !AppConfig.AUTO_DETECT
        if (needCheckForAutoDetect) {
            // Takes the first system locale as a BCP 47 tag such as "en-US", which is used as is
            // only if the locale map has that key.
            var languageTag = Resources.getSystem().configuration.locales.get(0).toLanguageTag()
            val languageMap = LocaleMaps.languageMap(apiClient)
            if (!languageMap.containsKey(languageTag)) {
                // Otherwise scans preferredLanguages in order and takes the first mapped one; for
                // example, with preferred ["fr", "de"] and only "de" mapped, the result is "de".
                val iterator = preferredLanguages.iterator()
                var preferredLanguage: String? = null
                while (iterator.hasNext()) {
                    val candidate = iterator.next()
                    if (languageMap.containsKey(candidate)) {
                        preferredLanguage = candidate
                        break
                    }
                }
                // no supported preferred language: use the configured one
                languageTag = preferredLanguage ?: apiClient.language()
            }
            apiClient.setLanguage(languageTag)
        }
        // With switching on and the preference key present, the language is re-set only when the
        // fallback language is unmapped; otherwise the current language is always re-applied.
        if (apiClient.isSwitchEnabled() && apiClient.currentLanguages().preferences.contains("com.torlanix.app.switch.lang")) {
            val languageMap = LocaleMaps.languageMap(apiClient)
            val fallbackLanguage = apiClient.fallbackLanguage()
            if (!languageMap.containsKey(fallbackLanguage)) {
                apiClient.setLanguage(apiClient.language())
            }
        } else {
            apiClient.setLanguage(apiClient.language())
        }
    }

    // Runs even when the language data was incomplete or null, re-applying the client's current
    // language.
    val isAutoDetect = AppConfig.AUTO_DETECT
    if (isAutoDetect) {
        apiClient.setLanguage(apiClient.language())
    }
    // The currency block needs isSwitchCurrencyEnable, a non-empty currency list and
    // isEnableAutoDetectCurrency all present.
    if (availableData?.isSwitchCurrencyEnable != null) {
        val availableCurrencies = availableData.availableCurrencies
        if (availableCurrencies != null && availableCurrencies.isNotEmpty() &&
            availableData.isEnableAutoDetectCurrency != null
        ) {
            val enableCurrencySwitch = availableData.isSwitchCurrencyEnable ?: false
            val currencies = availableData.availableCurrencies ?: emptyList()
            val salesMarketSettings = availableData.salesMarketSettings
            val enableAutoDetectCurrency = availableData.isEnableAutoDetectCurrency ?: false
            val preferredCurrency = availableData.preferredCurrency
            apiClient.currencySwitch = enableCurrencySwitch
            apiClient.currencies = HashSet<String>(currencies)
            if (salesMarketSettings != null) {
                val salesCurrency = salesMarketSettings.salesCurrency
                if (salesCurrency != null) {
                    apiClient.salesCurrency = salesCurrency
                }
            }
            // Same fallback as for language: a current currency missing from the currency map
            // resets salesCurrency to AppConfig.DEFAULT_CURRENCY.
            val isCurrencyMapNotContainCurrency = !LocaleMaps.currencyMap(apiClient).containsKey(apiClient.currency())
            if (isCurrencyMapNotContainCurrency) {
                apiClient.salesCurrency = AppConfig.DEFAULT_CURRENCY
            }
            // The preferred currency is applied only when auto-detect is on, the base-currency
            // preference is absent and the currency map holds a non-null entry for it.
            if (enableAutoDetectCurrency &&
                !apiClient.currentLanguages().preferences.contains("com.torlanix.app.switch.base.currency") &&
                preferredCurrency != null
            ) {
                val isCurrencyMapContainPreferCurrency = LocaleMaps.currencyMap(apiClient)[preferredCurrency] != null
                if (isCurrencyMapContainPreferCurrency) {
                    apiClient.setCurrency(preferredCurrency)
                }
            }
            // Re-applies the current currency when the fallback currency is unmapped or when
            // currency switching is off.
            val isCurrencyMapNotContainFallBackCurrency = !LocaleMaps.currencyMap(apiClient).containsKey(apiClient.currencyFallback())
            if (isCurrencyMapNotContainFallBackCurrency || !apiClient.currencySwitch) {
                apiClient.setCurrency(apiClient.currency())
            }
        }
    }
    // Runs on every path, including when availableData is null.
    ShoppingCartRoute.update(repository.context)
}
