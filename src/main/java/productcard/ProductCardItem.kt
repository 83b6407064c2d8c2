package productcard

import java.math.BigDecimal

/** What a product card shows: the sale page, its title, picture, price and listed price. */
data class ProductCardItem(
    val salePageId: Int,
    val title: String,
    val picUrl: String,
    val price: BigDecimal,
    val listedPrice: BigDecimal,
)
