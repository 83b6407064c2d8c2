package cartdata

/** One item of the web cart page: its sale page, SKU, quantity and price. */
data class CartItem(
    val salePageId: Int?,
    val skuId: Int?,
    val quantity: Int?,
    val price: Double?,
)
