/*
 * Serves as the combine transform of the initial load: it records the filters and the sale page
 * total on the presenter, then returns the load result unchanged.
 */
package category.salepagelist

import app.search.result.SearchFilterResult
import y6.SalePageListLoadResult

internal class InitialLoadTransform(private val presenter: SalePageListPresenter) {
    suspend fun transform(filters: SearchFilterResult?, salePageListLoadResult: SalePageListLoadResult): SalePageListLoadResult {
        // Only searchFilters changes in the nested copies, and a null filters value is stored as
        // null.
        presenter.filterInfo = presenter.filterInfo.copy(
            selectedSalePageListFilterOption = presenter.filterInfo.selectedSalePageListFilterOption.copy(searchFilters = filters)
        )
        presenter.salePageTotal = salePageListLoadResult.salePageTotal

        return salePageListLoadResult
    }
}
