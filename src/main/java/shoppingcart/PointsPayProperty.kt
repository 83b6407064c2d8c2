/*
 * Pairs a points amount with a price for one sale-page payment option.
 */
package shoppingcart

import java.math.BigDecimal

data class PointsPayProperty(
    val name: String,
    val pointsPayId: Int,
    val pairsPoints: Int,
    val pairsPrice: BigDecimal,
)
