package app.product.model

/** A product card of a list, as the card lists' click listener names it. */
typealias Product = app.cms.ProductCardData
