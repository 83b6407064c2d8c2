package app.productcard

/** The product a card shows: its [ProductCardEntity]. */
typealias ProductCardItem = ProductCardEntity
