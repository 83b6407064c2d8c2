/*
 * Data classes for the search filter and for the starting point of the filter sheet. Equal fields
 * make two filters equal, and copy makes changed versions. The pay and shipping sets are mutable
 * HashSets, so changing one changes it for every holder of that filter.
 */
package searchfilter

import app.search.result.PayAndShippingType
import com.torlanix.base.data.productfilter.SelectedItemTag
import filterpanel.FilterEffect
import java.math.BigDecimal
import producttag.ProductTagGroups

/**
 * A search's filter: price bounds as typed (empty: none), the ways to pay and ship offered and
 * those picked, precise search, the category (0: any) and the product tags picked.
 */
data class FilterOption(
    val minPrice: String,
    val maxPrice: String,
    val payAndShippingType: PayAndShippingType,
    val payTypes: HashSet<String>,
    val shippingTypes: HashSet<String>,
    val isPreciseSearch: Boolean,
    val shopCategoryId: Int,
    val selectedTags: List<SelectedItemTag>,
) : FilterEffect

/** What the search filter sheet starts from: the results' price range, their tags and the filter in force. */
data class SearchParams(
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val productTagGroups: ProductTagGroups,
    val filterOption: FilterOption,
)

/**
 * Brings filtertag's factory into this package under the same name.
 */
typealias FilterTagFactory = filtertag.FilterTagFactory
