package c6

import priceformat.PriceFormat
import java.math.BigDecimal

/** This price with its currency, e.g. "NT$1,000". */
fun BigDecimal.priceFormat(): String = PriceFormat.of(this).apply { withCurrency = true }.toString()
