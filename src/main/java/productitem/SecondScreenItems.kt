package productitem

import app.productcard.ProductCardEntity

/** A video about the sale page. */
class VideoItem(@JvmField val url: String, @JvmField val title: String)

/** A smart tag of the sale page and the page of its products. */
class SmartTagItem(@JvmField val url: String, @JvmField val name: String)

/** How a related product of the sale page is related: a product of the shop's ranking, or one carrying its smart tags. */
enum class RelatedProductType { Normal, SmartTag }

/** A product related to the sale page, shown by its title; a tap opens its page. */
class RelatedProductItem(@JvmField val type: RelatedProductType, @JvmField val product: ProductCardEntity)
