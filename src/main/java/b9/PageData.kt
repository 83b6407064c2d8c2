package b9

/** A sale page of a list, as a page's data gives it. */
typealias ItemData = item.ItemData

/** The products a page's data recommends. */
data class RecommendData(val items: List<ItemData>)

/** How a page's product cards show: their columns and whether prices come before titles. */
data class ProductCardAttributes(val columnCount: Int, val isPriceFirst: Boolean)
