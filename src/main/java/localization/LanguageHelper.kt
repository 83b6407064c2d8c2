package localization

import android.content.Context

/**
 * Tells the language the app's resources are shown in.
 */
class LanguageHelper(private val context: Context) {

    /** The BCP 47 tag of the first configured locale, e.g. "zh-TW". */
    val languageKey: String
        get() = context.resources.configuration.locales.get(0).toLanguageTag()
}
