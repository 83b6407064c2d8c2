package productcard

import app.productcard.ProductCardEntity

/** What a product card shows: its [ProductCardEntity]. */
typealias ProductCardItem = ProductCardEntity
