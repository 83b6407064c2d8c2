/*
 * A null price becomes zero, because create delegates to PriceFormat.of.
 */
package price

import java.math.BigDecimal

/** Makes the shop's price formats. */
object PriceFormatter {
    fun create(price: BigDecimal?): PriceFormat = PriceFormat.of(price)

    /** The shop currency's symbol, e.g. "NT$". */
    fun currencySymbol(): String = PriceFormat.symbol()
}
