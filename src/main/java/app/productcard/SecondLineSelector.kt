package app.productcard

/** 標題。 */
internal val SecondLineSelector: (ProductCardItem) -> CharSequence = { it.title }
