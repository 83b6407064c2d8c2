/*
 * A sealed set of row kinds for a tag page's list, so a when over its rows must cover product
 * rows, both recommendation blocks and the retry footer.
 */
package tagcategoryitem

import productcard.ProductCardItem
import recommendproduct.RecommendProductsResult

/** A row of a tag page's list. */
sealed interface TagCategoryListItem

/** A product carrying the page's tags. */
data class TagCategoryItem(val product: ProductCardItem) : TagCategoryListItem

/**
 * The products recommended among the page's products (recommendBean, empty while none came);
 * isTryChange says the user asked for others; link opens more of them.
 */
data class RecommendAItem(
    val recommendBean: RecommendProductsResult = RecommendProductsResult(),
    val isTryChange: Boolean,
    val link: String? = null,
) : TagCategoryListItem {
    /**
     * result just returns recommendBean, which gives RecommendAItem and RecommendBWrapper a
     * property of the same name.
     */
    val result: RecommendProductsResult get() = recommendBean
}

/** The products recommended after the page's last product. */
data class RecommendBWrapper(val result: RecommendProductsResult) : TagCategoryListItem

/** The row after the products when the next page failed to come: a tap asks for it again. */
object LoadingFooterItem : TagCategoryListItem
