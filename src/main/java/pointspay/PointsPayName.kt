package pointspay

import java.math.BigDecimal
import priceformat.PriceFormat

/** A points-pay pair's name: its points, and the money beside them when there is any ("500 points + $100"). */
fun formatPointsPayName(points: Int, pointsText: String, price: BigDecimal?): String =
    if (price == null || price.signum() == 0) "$points $pointsText" else "$points $pointsText + ${PriceFormat.format(price)}"
