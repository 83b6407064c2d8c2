/*
 * Shows the brand page's price filter and hands the applied option back to that page. The filter
 * source is built from the parent page's filterInfo, and the apply button's listener leads to
 * apply, which passes the option to the parent through Callbacks.
 */
package com.torlanix.productbrand.category

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.torlanix.R
import com.torlanix.search.result.filter.ProductFilterBottomSheet
import coupon.product.ui.FilterClickListener
import filterpanel.FilterEffect
import filterpanel.FilterStateHolder
import filterpanel.SalePageListFilterSource
import salepage.filter.SalePageListFilterOption
import salepage.filter.SalePageListFilterRepository

/** A brand page's filter sheet: its products' price range, the filter in force; apply filters the page. */
class ProductBrandFilterBottomSheetDialogFragment : ProductFilterBottomSheet() {
    /** The page the filter applies to. */
    interface Callbacks {
        fun onFilterApply(option: SalePageListFilterOption)
    }

    /**
     * The sheet must be shown from a fragment that implements Callbacks; any other parent throws
     * ClassCastException.
     */
    val callbacks: Callbacks get() = requireParentFragment() as Callbacks

    val brandId: Int get() = (requireParentFragment() as ProductBrandCategoryFragment).brandId

    val filterState: FilterStateHolder? get() = filterStateHolder

    /**
     * Null when the parent is not a brand page or its filterInfo has not loaded yet.
     */
    override fun createSource(context: Context): SalePageListFilterSource? =
        (parentFragment as? ProductBrandCategoryFragment)?.filterInfo?.let { SalePageListFilterRepository(context, it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.filter_apply).setOnClickListener(FilterClickListener(this, 1))
    }

    /**
     * Only a SalePageListFilterOption reaches the page; any other effect is dropped.
     */
    override fun apply(effect: FilterEffect) {
        (effect as? SalePageListFilterOption)?.let(callbacks::onFilterApply)
    }
}
