package salepage.filter

import app.search.result.SearchFilterResult
import app.search.result.TypeForSearch
import com.torlanix.base.data.productfilter.SelectedItemTag
import filterpanel.FilterEffect

/**
 * A sale-page list's filter: price bounds as typed (empty: none), the ways to pay and ship offered
 * (tagOptions) and those picked, the product tags picked, and the search filters its category has.
 */
data class SalePageListFilterOption(
    val minPrice: String = "",
    val maxPrice: String = "",
    val tagOptions: TagOptions = TagOptions(),
    val paymentTags: HashSet<String> = HashSet(),
    val shippingTags: HashSet<String> = HashSet(),
    val selectedTags: List<SelectedItemTag> = emptyList(),
    val searchFilters: SearchFilterResult? = null,
) : FilterEffect {
    /** The product tags picked, by id. */
    val primarySelection: List<String> get() = selectedTags.map { it.tagId }

    /** The ways to pay, then to ship, picked. */
    val secondarySelection: List<String> get() = paymentTags.sorted() + shippingTags.sorted()

    /** The ways to pay and the ways to ship a filter can pick from. */
    data class TagOptions(val paymentOptions: List<TypeForSearch> = emptyList(), val shippingOptions: List<TypeForSearch> = emptyList())
}
