package shoppingcart.preview

import java.math.BigDecimal

/** An item of the cart's preview. */
data class ShoppingCartPreviewItem(val salePageId: Int, val title: String, val qty: Int, val price: BigDecimal)
