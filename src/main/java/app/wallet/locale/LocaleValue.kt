/*
 * Maps the wallet's languages to their tags both ways: each value holds its tag, and find looks a
 * stored tag back up.
 */
package app.wallet.locale

/** The languages the wallet shows, by their language tags. */
enum class LocaleValue(val tag: String) {
    ZH_TW("zh-TW"),
    EN_US("en-US"),
    ZH_HK("zh-HK"),
    JA_JP("ja-JP"),
    ;

    companion object {
        /** The value of this tag, matched ignoring case; null for a language the wallet lacks. */
        fun find(tag: String?): LocaleValue? = values().firstOrNull { it.tag.equals(tag, ignoreCase = true) }
    }
}
