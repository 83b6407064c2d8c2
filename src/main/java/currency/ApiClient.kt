/*
 * Hands out the shop's currency code, read from AppConfig on every access instead of being stored
 * here.
 */
package currency

import android.content.Context
import com.torlanix.base.config.AppConfig

/** The shop's currency as payments name it. */
class ApiClient(@Suppress("UNUSED_PARAMETER") context: Context) {
    val currencyCode: String get() = AppConfig.currencyCode
}
