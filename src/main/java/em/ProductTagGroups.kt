package em

/** The tags of a list's products, as the category page's state holds them. */
typealias ProductTagGroups = producttag.ProductTagGroups
