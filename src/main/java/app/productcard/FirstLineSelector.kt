package app.productcard

/** 銷售頁 id。 */
internal val FirstLineSelector: (ProductCardItem) -> CharSequence = { it.salePageId.toString() }
