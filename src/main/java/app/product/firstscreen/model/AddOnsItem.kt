package app.product.firstscreen.model

import app.productcard.ProductCardEntity

/** The product page's add-ons row: the products, as cards, that can be bought with sale page [id]. */
data class AddOnsItem(val id: Long, val title: String, val items: List<ProductCardEntity>)
