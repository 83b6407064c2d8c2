/*
 * Turns a shipping fee into display text: positive fees are formatted by PriceFormat with half-up
 * rounding, while zero or negative fees show the free-shipping string.
 */
package app.checkout.payment

import android.content.Context
import price.PriceFormat
import shoppingcart.R
import java.math.BigDecimal

object ShippingFeeFormatter {
    @JvmStatic
    fun formatShippingFee(context: Context, fee: BigDecimal): String {
        val shippingFeeTag = if (fee > BigDecimal.ZERO) {
            with(PriceFormat.of(fee)) {
                useRoundingHalfUp = true
                toString()
            }
        } else {
            context.getString(R.string.shoppingcart_free_shipping_fee)
        }
        return shippingFeeTag
    }
}
