/*
 * Formats a price as currency using Taiwan's locale and the app's currency code.
 */
package formatting

import com.torlanix.base.config.AppConfig
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** Formats prices in the shop's currency, e.g. "NT$1,280". */
object PriceFormat {
    @JvmStatic
    fun format(price: BigDecimal): String {
        val format = NumberFormat.getCurrencyInstance(Locale.TAIWAN)
        // A code that Currency rejects leaves the locale's own currency in place.
        runCatching { format.currency = Currency.getInstance(AppConfig.currencyCode) }
        // 1280.00 strips to scale -1, so it shows no decimals, while 12.5 allows up to two.
        format.maximumFractionDigits = if (price.stripTrailingZeros().scale() > 0) 2 else 0
        return format.format(price)
    }
}
