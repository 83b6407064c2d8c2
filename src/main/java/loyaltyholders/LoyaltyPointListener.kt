/*
 * The row holders call these methods and the footer implements them.
 */
package loyaltyholders

import app.shoppingcart.navigation.LoyaltyPointData
import java.math.BigDecimal

/** What the cart's loyalty points row asks of its footer: the points dialog, the description, a check box's change. */
interface LoyaltyPointListener {
    fun onShowDialog(data: LoyaltyPointData)

    fun onKnowMore(description: String)

    /**
     * checkoutPoints is the maximum usable points and checkoutDiscountPrice their value rounded
     * down, as the check box holder computes them.
     */
    fun onCheckedChanged(isChecked: Boolean, checkoutPoints: BigDecimal, checkoutDiscountPrice: BigDecimal)
}
