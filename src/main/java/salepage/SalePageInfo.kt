package salepage

/** The sale page a card stands for. */
data class SalePageInfo(val salePageId: Int)
