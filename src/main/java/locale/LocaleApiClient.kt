/*
 * Resolves language and currency alike in three steps: a value set during this run, then the pick
 * stored in preferences, then the shop's default.
 */
package locale

import android.content.SharedPreferences

/**
 * The language and currency the app asks the shop's API for. The shop's settings come from the
 * welcome flow; a language or currency the user picked is stored in preferences and is the
 * fallback until another one is set.
 */
class LocaleApiClient(val preferences: SharedPreferences, defaultLanguage: String, salesCurrency: String) {
    /**
     * These are plain vars that start empty or off; whoever reads the shop's settings fills them
     * in.
     */
    var salesMarket = ""
    var availableLanguages: Set<String> = emptySet()
    var defaultLanguage = defaultLanguage
    var enableLanguage = false
    var currencySwitch = false
    var currencies: Set<String> = emptySet()
    var salesCurrency = salesCurrency

    /**
     * Null until set; while null, the stored pick or the default is read from preferences on each
     * call.
     */
    private var language: String? = null
    private var currency: String? = null

    /**
     * With no setLanguage call, no stored pick and defaultLanguage zh-TW this gives zh-TW; a
     * stored pick of en-US gives en-US until setLanguage overrides it.
     */
    fun language(): String = language ?: fallbackLanguage()

    fun setLanguage(tag: String) {
        language = tag
    }

    /** The language the user picked, else the shop's default. */
    fun fallbackLanguage(): String = preferences.getString(LANGUAGE_KEY, null) ?: defaultLanguage

    /**
     * Reports enableLanguage only; availableLanguages is not checked here.
     */
    fun isSwitchEnabled(): Boolean = enableLanguage

    /** The stored choices. */
    fun currentLanguages(): LocaleApiClient = this

    fun currency(): String = currency ?: currencyFallback()

    fun setCurrency(code: String) {
        currency = code
    }

    /** The currency the user picked, else the shop's sales currency. */
    fun currencyFallback(): String = preferences.getString(CURRENCY_KEY, null) ?: salesCurrency

    companion object {
        /**
         * The fallbacks read picks stored under these keys, so a renamed key no longer finds picks
         * stored earlier.
         */
        const val LANGUAGE_KEY = "com.torlanix.app.switch.lang"
        const val CURRENCY_KEY = "com.torlanix.app.switch.base.currency"
    }
}
