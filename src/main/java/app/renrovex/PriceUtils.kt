package app.renrovex

import java.text.DecimalFormat

object PriceUtils {
    /** A number without trailing zeros: 8.0 gives "8", 8.5 gives "8.5". */
    @JvmStatic
    fun formatDecimal(value: Double): String = DecimalFormat("0.##").format(value)
}
