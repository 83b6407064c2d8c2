/*
 * Holds, in read-only properties, what a sale page list screen needs to render, together with
 * recommendation items taken from recommendData once at construction.
 */
package category.salepagelist

import b9.ItemData
import b9.ProductCardAttributes
import b9.RecommendData
import com.torlanix.data.model.layout.LayoutTemplateData
import em.ProductTagGroups
import java.math.BigDecimal

class SalePageListState(
    val layoutTemplateData: List<LayoutTemplateData>,
    val recommendData: RecommendData?,
    val productCardAttributes: ProductCardAttributes,
    val productTagsGroups: ProductTagGroups,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val hasFilter: Boolean,
) {
    /**
     * A null recommendData gives an empty list, so readers need no null check.
     */
    val recommendProducts: List<ItemData> = recommendData?.items ?: emptyList()
}
