/*
 * Filters two fixed, ordered tables by the sets the client holds, giving the rows the locale pages
 * list.
 */
package locale

/** The languages and currencies the app can show, limited to what the shop offers. */
object LocaleMaps {
    /**
     * linkedMapOf keeps this order and filterKeys keeps it too, so the lists always follow these
     * tables, not the order of the shop's set.
     */
    private val languages = linkedMapOf(
        "zh-TW" to "繁體中文",
        "zh-CN" to "简体中文",
        "en-US" to "English",
        "ja-JP" to "日本語",
        "ms-MY" to "Bahasa Melayu",
        "th-TH" to "ไทย",
    )

    /**
     * For example, client.currencies of USD and EUR gives only USD to US$, since EUR is not in
     * this table; an empty set gives an empty map.
     */
    private val currencySymbols = linkedMapOf(
        "TWD" to "NT$",
        "USD" to "US$",
        "HKD" to "HK$",
        "JPY" to "¥",
        "MYR" to "RM",
        "THB" to "฿",
    )

    /** Tag to display name of each language the app knows and the shop offers. */
    fun languageMap(client: LocaleApiClient): Map<String, String> =
        languages.filterKeys { it in client.availableLanguages }

    /** Code to symbol of each currency the app knows and the shop offers. */
    fun currencyMap(client: LocaleApiClient): Map<String, String> =
        currencySymbols.filterKeys { it in client.currencies }
}
