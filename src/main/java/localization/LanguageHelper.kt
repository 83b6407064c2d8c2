package localization

import android.content.Context
import locale.LocaleHelper

/**
 * Tells the language the app shows the shop's content in.
 */
class LanguageHelper(private val context: Context) {

    /** The BCP 47 tag of the app's language, e.g. "zh-TW". */
    val languageKey: String
        get() = LocaleHelper.apiClient.language()
}
