package productcard

/** The product of a tapped card, as the category page's listener reads it. */
typealias ProductCardInfo = productinfo.ProductInfo
