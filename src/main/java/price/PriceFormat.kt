package price

import com.torlanix.base.config.AppConfig
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Currency
import java.util.Locale

/**
 * A price in the shop's currency as text: "NT$1,280" with the symbol, "1,280" without; compact
 * drops the cents of a whole amount.
 */
class PriceFormat private constructor(private val value: BigDecimal?) {
    var isShowSymbol = true
    var isCompact = false
    var useRoundingHalfUp = false

    fun withPrefix(show: Boolean): PriceFormat = apply { isShowSymbol = show }

    override fun toString(): String {
        val amount = value ?: BigDecimal.ZERO
        val whole = amount.stripTrailingZeros().scale() <= 0
        val pattern = if (whole || isCompact) "#,##0" else "#,##0.00"
        val format = DecimalFormat(pattern).apply {
            roundingMode = if (useRoundingHalfUp) RoundingMode.HALF_UP else RoundingMode.DOWN
        }
        val text = format.format(amount)
        return if (isShowSymbol) symbol() + text else text
    }

    companion object {
        @JvmStatic
        fun from(value: Number?): PriceFormat = PriceFormat(value?.let { BigDecimal(it.toString()) })

        @JvmStatic
        fun fromDecimal(value: BigDecimal?): PriceFormat = PriceFormat(value)

        @JvmStatic
        fun of(value: BigDecimal?): PriceFormat = PriceFormat(value)

        @JvmStatic
        fun builder(value: BigDecimal?): PriceFormat = PriceFormat(value)

        /** The shop currency's symbol as Taiwan writes it, e.g. "NT$". */
        @JvmStatic
        fun symbol(): String =
            runCatching { Currency.getInstance(AppConfig.currencyCode).getSymbol(Locale.TAIWAN) }.getOrDefault("$")
    }
}
