/*
 * Defines the contract that a filter sheet's parent fragment implements to receive the chosen
 * filter option.
 */
package salepage.filter

import category.salepagelist.SalePageFilterRouter

interface SalePageFilterCallback {
    fun onFilterOptionSelected(salePageListFilterOption: SalePageListFilterOption)
    val filterCallback: SalePageFilterRouter?
    val filterInfo: SalePageListFilterInfo?
}
