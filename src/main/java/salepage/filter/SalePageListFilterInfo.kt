/*
 * Holds an immutable snapshot of a sale page's filter inputs: price bounds, tag groups, the
 * current selection, and whether advanced filters are shown. Every field has a default, so an
 * empty constructor call is valid.
 */
package salepage.filter

import producttag.ProductTagGroups
import java.math.BigDecimal

data class SalePageListFilterInfo(

    val priceLowerBound: BigDecimal = BigDecimal.ZERO,
    val priceUpperBound: BigDecimal = BigDecimal.ZERO,
    val productTagGroups: ProductTagGroups = ProductTagGroups(false, emptyList()),
    val selectedSalePageListFilterOption: SalePageListFilterOption =
        SalePageListFilterOption(),
    val isAdvancedFilterEnable: Boolean = true

)
