/*
 * Wraps a price, treating null as zero, with mutable flags that are read only when toString runs.
 * The three extra properties all alias withCurrency, so setting any one of them sets all of them.
 * toString rounds or truncates the price, formats it through formatting.PriceFormat, and strips
 * the leading currency when withCurrency is off. Every companion factory ends in of.
 */
package priceformat

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A price as the shop shows it: with its currency ("NT$1,280") when [withCurrency] is set, else the
 * number alone ("1,280"); [useRoundingHalfUp] rounds it to whole units first.
 */
class PriceFormat private constructor(private val price: BigDecimal) {
    var withCurrency = false
    var useRoundingHalfUp = false

    /** The member zone's name for [withCurrency]. */
    var isShowSymbol: Boolean
        get() = withCurrency
        set(value) { withCurrency = value }

    /** The scanner's name for [withCurrency]. */
    var withCurrencySymbol: Boolean
        get() = withCurrency
        set(value) { withCurrency = value }

    /** The card manager's name for [withCurrency]. */
    var withSymbol: Boolean
        get() = withCurrency
        set(value) { withCurrency = value }

    /** Compact drops the cents. */
    var isCompact = false

    fun withPrefix(show: Boolean): PriceFormat = apply { withCurrency = show }

    override fun toString(): String {
        // Half-up rounding wins over compact: with both set, 12.5 becomes 13, while compact alone
        // turns 12.99 into 12.
        val value = if (useRoundingHalfUp) price.setScale(0, RoundingMode.HALF_UP) else if (isCompact) price.setScale(0, RoundingMode.DOWN) else price
        val text = formatting.PriceFormat.format(value)
        // Drops leading characters up to the first digit or minus sign, so "NT$1,280" becomes
        // "1,280".
        return if (withCurrency) text else text.dropWhile { !it.isDigit() && it != '-' }
    }

    companion object {
        @JvmStatic
        fun of(price: BigDecimal?): PriceFormat = PriceFormat(price ?: BigDecimal.ZERO)

        @JvmStatic
        fun from(price: Number?): PriceFormat = of(price?.let { BigDecimal(it.toString()) })

        @JvmStatic
        fun fromDecimal(price: BigDecimal?): PriceFormat = of(price)

        @JvmStatic
        fun builder(price: BigDecimal?): PriceFormat = of(price)

        /** The shop currency's symbol, e.g. "NT$". */
        @JvmStatic
        fun symbol(): String = format(BigDecimal.ZERO).takeWhile { !it.isDigit() && it != '-' }

        @JvmStatic
        fun format(price: BigDecimal): String = formatting.PriceFormat.format(price)

        /** A text the shop sends: a bare number shows as a price, any other text as it is. */
        @JvmStatic
        fun format(text: String): String = text.toBigDecimalOrNull()?.let { format(it) } ?: text
    }
}
