/*
 * A one-method contract for reading the language code that API requests use.
 */
package locale

/** The language the member zone asks the shop's API in (MemberApiRepository gives it). */
interface LocaleConfig {
    fun getLanguage(): String
}
