/*
 * Shows points with grouping and up to two decimals, rounding half-even, and a null shows as "0".
 */
package formatting

import java.math.BigDecimal
import java.text.DecimalFormat

/** Points as the app shows them: thousands grouped, no trailing zeros ("1,234.5"). */
object PointFormatter {
    @JvmStatic
    fun format(points: BigDecimal?): String = DecimalFormat("#,##0.##").format(points ?: BigDecimal.ZERO)
}
