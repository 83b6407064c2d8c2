/*
 * Holds the query parameters of a category sale page list. As a data class it compares by value,
 * and serviceType defaults to null.
 */
package category.salepagelist

import salepage.filter.SalePageListFilterOption
import com.torlanix.category.OrderBy

data class SalePageListParams(
    val categoryId: Int,
    val orderBy: OrderBy?,
    val isCuratorable: Boolean,
    val filterOption: SalePageListFilterOption,
    val locationId: Int?,
    val serviceType: String? = null,
)
