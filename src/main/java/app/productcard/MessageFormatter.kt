package app.productcard

/** SKU 標題 + SKU 文字。 */
internal val MessageFormatter: (ProductCardItem) -> CharSequence = {
    if (it.skuTitle.isEmpty()) it.skuText else "${it.skuTitle} : ${it.skuText}"
}
