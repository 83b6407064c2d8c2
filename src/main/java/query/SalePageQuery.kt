/*
 * Holds mutable filter parameters for a category page's product request: a default-constructed
 * filter option and no keyword.
 */
package query

import salepage.filter.SalePageListFilterOption

/** What a category page's products are asked with. */
object SalePageQuery {
    /** The filter picked in the filter sheet and the keyword searched within the category (null: none). */
    class FilterParams {
        var filterAttrs: SalePageListFilterOption = SalePageListFilterOption()
        var keyword: String? = null
    }
}
