/*
 * A single-method suspend interface, so a lambda can supply more tags.
 */
package category.salepagelist

import producttag.ProductTag

/** Where a sale-page list's filter sheet gets more product tags from. */
fun interface SalePageFilterRouter {
    suspend fun loadMoreProductTags(): List<ProductTag>
}
