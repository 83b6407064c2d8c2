package com.torlanix.category.productfilter

import android.content.Context
import com.torlanix.search.result.filter.ProductFilterBottomSheet
import filterpanel.FilterEffect
import filterpanel.SalePageListFilterSource
import salepage.filter.SalePageFilterCallback
import salepage.filter.SalePageListFilterOption
import salepage.filter.SalePageListFilterRepository

/**
 * A category page's filter sheet: the tags of its products, their price range and the ways to pay
 * and ship, the filter in force checked; apply filters the page ([SalePageFilterCallback]).
 */
class SalePageBottomSheetDialogFragment : ProductFilterBottomSheet() {
    private val page: SalePageFilterCallback get() = requireParentFragment() as SalePageFilterCallback

    override fun createSource(context: Context): SalePageListFilterSource? {
        val info = page.filterInfo ?: return null
        val router = page.filterCallback
        return SalePageListFilterRepository(context, info) { router?.loadMoreProductTags().orEmpty() }
    }

    override fun apply(effect: FilterEffect) {
        (effect as? SalePageListFilterOption)?.let(page::onFilterOptionSelected)
    }
}
