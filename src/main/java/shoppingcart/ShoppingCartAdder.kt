/*
 * Reports an add-to-cart to analytics for the page held in SalePageCartState. It flushes pending
 * hits and sends the page id and title. It then tracks an event whose label depends on whether the
 * mode is BuyNow.
 */
package shoppingcart

import android.content.Context
import analytics.Analytics
import resources.R
import java.math.BigDecimal

class ShoppingCartAdder(
    val context: Context,
    val dataSource: SalePageCartState,
) {

    fun addToCart(
        quantity: Int,
        price: BigDecimal,
    ) {
        Analytics
            .getInstance()
            .dispatchHit()

        val analytics = Analytics.getInstance()
        price.toDouble()
        // Uses the page stored by the latest loadSalePage call.
        val salePageInfo = dataSource.salePageInfo
        analytics.sendAddToCart(salePageInfo.id.toInt(), salePageInfo.title)

        val gaLabel = when (dataSource.getAddToCartMode()) {
            AddToCartMode.BuyNow -> context.getString(R.string.ga_addshoppingcart_immediately_label)
            else -> context.getString(R.string.ga_addshoppingcart_label)
        }

        Analytics.getInstance().trackEvent(
            context.getString(R.string.ga_category_shoppingcart),
            context.getString(R.string.ga_addshoppingcart_hassku_action),
            gaLabel,
        )
    }
}
