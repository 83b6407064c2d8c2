/*
 * Filter sheet driven by its parent fragment, which must implement SalePageFilterCallback: the
 * sheet's source is built from the parent's filter info and tag loader, and the filter options
 * chosen go back to the parent.
 */
package com.torlanix.category.productfilter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.torlanix.R
import com.torlanix.search.result.filter.ProductFilterBottomSheet
import filterpanel.FilterEffect
import filterpanel.SalePageListFilterSource
import salepage.filter.ActionClickListener
import salepage.filter.FilterActionClickListener
import salepage.filter.SalePageFilterCallback
import salepage.filter.SalePageListFilterOption
import salepage.filter.SalePageListFilterRepository
import salepage.filter.ViewActionClickListener

/**
 * A category page's filter sheet: the tags of its products, their price range and the ways to pay
 * and ship, the filter in force checked; apply filters the page ([SalePageFilterCallback]).
 */
class SalePageBottomSheetDialogFragment : ProductFilterBottomSheet() {
    /**
     * Looked up again on every access; a parent that does not implement the callback fails with a
     * ClassCastException.
     */
    private val page: SalePageFilterCallback get() = requireParentFragment() as SalePageFilterCallback

    override fun createSource(context: Context): SalePageListFilterSource? {
        // With no filter info yet there is nothing to build a source from, so null is returned.
        val info = page.filterInfo ?: return null
        val router = page.filterCallback
        // The router is captured once here; each tag request calls it, and a null router gives an
        // empty result.
        return SalePageListFilterRepository(context, info) { router?.loadMoreProductTags().orEmpty() }
    }

    /** Its close, reset and apply buttons go through the sheet's click listeners. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.filter_close).setOnClickListener(ViewActionClickListener(this, 0))
        view.findViewById<Button>(R.id.filter_reset).setOnClickListener(FilterActionClickListener(this, 0))
        view.findViewById<Button>(R.id.filter_apply).setOnClickListener(ActionClickListener(this, 0))
    }

    /**
     * Any effect other than a SalePageListFilterOption is ignored and never reaches the page.
     */
    override fun apply(effect: FilterEffect) {
        (effect as? SalePageListFilterOption)?.let(page::onFilterOptionSelected)
    }
}
