/*
 * Formats BigDecimal points with one DecimalFormat pattern.
 */
package util

import java.math.BigDecimal
import java.text.DecimalFormat

/** Points as the app shows them: grouped, with no needless decimals ("1,200"). */
object PointFormatter {
    /**
     * Trailing zeros are dropped, so 1200.50 gives 1,200.5.
     */
    @JvmStatic
    fun format(points: BigDecimal): String = DecimalFormat("#,##0.##").format(points)
}
