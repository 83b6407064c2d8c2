/*
 * Ignores its context and reads the country code from the app's settings on every call.
 */
package locale

import android.content.Context
import com.torlanix.base.config.AppConfig

/** The shop's locale as the phone verification reads it: the country alias of its numbers (e.g. TW). */
class ApiClient(@Suppress("UNUSED_PARAMETER") context: Context) {
    fun getCountryAlias(): String = AppConfig.countryCode
}
