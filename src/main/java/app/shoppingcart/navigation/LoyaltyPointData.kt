package app.shoppingcart.navigation

import java.math.BigDecimal

/**
 * The cart's loyalty points option: its title and the description its info button shows, the
 * form of its row, the points the member holds, the most this cart may use, the points one unit
 * of money costs, and the points used with their discount.
 */
data class LoyaltyPointData(
    val title: String,
    val description: String,
    val viewType: LoyaltyPointViewType = LoyaltyPointViewType.Hide,
    val memberPoints: BigDecimal = BigDecimal.ZERO,
    val maxUsablePoints: BigDecimal = BigDecimal.ZERO,
    val pointsToMoneyRate: BigDecimal = BigDecimal.ONE,
    val isUsePoints: Boolean = false,
    val usedPoints: BigDecimal = BigDecimal.ZERO,
    val discountPrice: BigDecimal = BigDecimal.ZERO,
)
