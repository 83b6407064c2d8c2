/*
 * Reads the conversion rate afresh on each use from rate JSON cached in shared preferences;
 * isUnsupported and rate both rest on rateOrNull, which gives null whenever no conversion applies.
 */
package z5

import android.content.Context
import com.google.gson.JsonParser
import java.math.BigDecimal
import locale.LocaleHelper
import x3.ApiClient

/** Prices in the currency the user picked: whether they need converting, and the rate they convert at. */
object ApiClientUtils {
    /** Whether prices need no converting: the user's currency is the shop's, or its rate is unknown. */
    @JvmStatic
    fun isUnsupported(client: ApiClient): Boolean = client.rateOrNull() == null

    /** Units of the user's currency one unit of the shop's currency is worth. */
    val ApiClient.rate: BigDecimal
        get() = rateOrNull() ?: BigDecimal.ONE

    private fun ApiClient.rateOrNull(): BigDecimal? {
        val locale = LocaleHelper.apiClient
        val currency = locale.currency()
        // A user currency equal to the sales currency needs no conversion, so rate falls back to
        // one.
        if (currency == locale.salesCurrency) return null
        val json = context.getSharedPreferences("com.torlanix.currency.rates", Context.MODE_PRIVATE)
            .getString("com.torlanix.currency.rates.json", null) ?: return null
        // Malformed JSON, a missing rates object or no entry for the currency is caught and gives
        // null; a stored rates entry of 0.5 for the user's currency gives 0.5.
        return runCatching { JsonParser.parseString(json).asJsonObject.getAsJsonObject("rates").get(currency).asBigDecimal }.getOrNull()
    }
}
