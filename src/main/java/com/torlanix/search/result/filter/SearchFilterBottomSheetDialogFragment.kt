/*
 * A product filter sheet gets its rows from a source the screen supplies and keeps their state in
 * a FilterStateHolder. On apply, it turns the checked rows into a FilterEffect and hands it to the
 * screen. For search, SearchFilterSource reads the view model's search params and categories once,
 * keeps the current FilterOption, builds the rows from it and maps the rows back into a copy of
 * it. The base onViewCreated must run before the subclass's, because the subclass uses the holder
 * the base sets.
 */
package com.torlanix.search.result.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listupdate.ListUpdateRunner
import app.productfilter.ProductFilterAdapter
import app.productfilter.SubmitListAction
import app.productfilter.model.FilterWrapper
import app.coupon.presenter.CouponClickListener
import app.search.result.SearchResultViewModel
import categoryfilter.SearchFilterController
import com.torlanix.R
import com.torlanix.base.data.productfilter.SelectedItemTag
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.search.result.SearchResultFragment
import filterpanel.FilterEffect
import filterpanel.FilterStateHolder
import filterpanel.SalePageListFilterSource
import filtertag.FilterTagFactory
import filtertag.FilterType
import filterwrapper.FilterWrapperFactory
import productcard.ProductCardConfig
import searchfilter.FilterOption

/**
 * The base of the product filter sheets: the rows of the screen's filter source (product tags,
 * price range, ways to pay and ship, ...), and buttons to close, reset and apply.
 */
abstract class ProductFilterBottomSheet : NyBottomSheetDialogFragment() {
    /**
     * Set when the view is created and read by the reset and apply buttons and by the search
     * sheet's controller; it stays null when there is no source.
     */
    var filterStateHolder: FilterStateHolder? = null

    /** The rows' source: the screen's filter; null when the screen has none to give. */
    abstract fun createSource(context: Context): SalePageListFilterSource?

    /** Gives the screen the filter the rows come to. */
    abstract fun apply(effect: FilterEffect)

    /** The sheet's theme, that of Material's sheets: its rows' choices are Material chips. */
    override fun getTheme() = com.google.android.material.R.style.Theme_MaterialComponents_Light_BottomSheetDialog

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.filter_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no source the sheet closes and nothing below is built, so the holder stays null.
        val source = createSource(requireContext()) ?: return dismiss()
        // The holder runs its work in the fragment's lifecycle scope, which is cancelled when the
        // sheet is destroyed.
        val holder = FilterStateHolder(source, lifecycleScope).also { filterStateHolder = it }
        val adapter = ProductFilterAdapter(holder)
        view.findViewById<RecyclerView>(R.id.filter_list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // The runner given to SubmitListAction runs each update as soon as it is handed one.
        holder.items.observe(viewLifecycleOwner, ProductFilterAdapter.FunctionObserver(SubmitListAction(adapter, ListUpdateRunner { it() })))
        view.findViewById<TextView>(R.id.filter_close).setOnClickListener { dismiss() }
        view.findViewById<Button>(R.id.filter_reset).setOnClickListener { filterStateHolder?.reset() }
        view.findViewById<Button>(R.id.filter_apply).setOnClickListener {
            dismiss()
            // The effect comes from the holder's current rows; nothing is applied when there is no
            // holder.
            filterStateHolder?.buildFilterEffect()?.let(::apply)
        }
    }
}

/** The search results' filter sheet: product tags, category, price range, ways to pay and ship. */
class SearchFilterBottomSheetDialogFragment : ProductFilterBottomSheet() {
    /** Told when the sheet's button is tapped, and when its filter is to apply (MultiActionClickListener's case 1). */
    var buttonClickListener: ButtonClickListener? = null
    var filterListener: FilterListener? = null

    fun interface ButtonClickListener {
        fun onButtonClick()
    }

    fun interface FilterListener {
        fun onFilterButtonClick()
    }

    val viewModel: SearchResultViewModel
        get() = (requireParentFragment() as SearchResultFragment).viewModel()

    /** The category the rows have checked, which the apply button's filter takes. */
    var filterController: SearchFilterController? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base returned early without a holder, so there is nothing to wire.
        val holder = filterStateHolder ?: return
        filterController = SearchFilterController(holder, viewLifecycleOwner)
        // This replaces the apply listener the base set in super.onViewCreated, so it must come
        // after that call.
        view.findViewById<Button>(R.id.filter_apply).setOnClickListener(CouponClickListener(this, 2))
    }

    /**
     * A new source is made each time the view is created, so it reads the view model's params as
     * they are at that moment.
     */
    override fun createSource(context: Context): SalePageListFilterSource = SearchFilterSource(context, viewModel)

    /**
     * Any effect that is not a FilterOption is ignored.
     */
    override fun apply(effect: FilterEffect) {
        (effect as? FilterOption)?.let { viewModel.applyFilterOption(it, ProductCardConfig(requireContext())) }
    }
}

/** The search's side of its filter sheet: the rows its results offer, with the filter in force checked. */
class SearchFilterSource(private val context: Context, viewModel: SearchResultViewModel) : SalePageListFilterSource {
    /**
     * The params, categories and option are read once here, so later changes in the view model do
     * not reach the rows.
     */
    private val params = viewModel.buildSearchParams()
    private val categories = viewModel.categoryDataLive.value?.categories.orEmpty()
    private var option = params.filterOption

    override suspend fun fetchMoreFilterList(filterKey: String, checkTags: List<String>) = ArrayList<FilterWrapper>()

    override fun resetFilter() {
        // Every filter field is cleared, but the rest of option is kept, including
        // payAndShippingType, so the pay and ship rows can still be built.
        option = option.copy(minPrice = "", maxPrice = "", payTypes = HashSet(), shippingTypes = HashSet(), shopCategoryId = 0, selectedTags = emptyList())
    }

    override fun buildFilterItems(): ArrayList<FilterWrapper> {
        val items = FilterWrapperFactory.createWrappers(null, params.productTagGroups.tags, emptyList(), option.selectedTags)
        // Categories are flattened one level, parent then children, and those with no products are
        // dropped. For example, a parent with count 3 and a child with count 0 give the single
        // item "Name (3)". An item is checked when its id equals shopCategoryId.
        val choices = categories.flatMap { listOf(it) + it.children }.filter { it.count > 0 }.map {
            FilterWrapper.Item(it.id.toString(), "${it.name} (${it.count})", it.id == option.shopCategoryId)
        }
        // The single-choice category group is added only when at least one category has products.
        if (choices.isNotEmpty()) {
            items += FilterWrapper.FilterGroup(FilterType.Category.key, context.getString(R.string.filter_category), choices, isSingle = true)
        }
        // The price row is always added, with the search's bounds and the values typed into
        // option.
        items += FilterWrapper.PriceRange(params.minPrice, params.maxPrice, option.minPrice, option.maxPrice)
        // Either factory may return null, and that row is then left out.
        FilterTagFactory.createTagGroup(context, option.payAndShippingType.payTypeList, option.payTypes)?.let(items::add)
        FilterTagFactory.createAdvancedGroup(context, option.payAndShippingType.shippingTypeList, option.shippingTypes)?.let(items::add)
        return items
    }

    override fun buildFilterOptions(wrappers: List<FilterWrapper>): FilterEffect {
        // Collects the ids of checked items from every group whose key maps to the given type.
        fun checked(type: FilterType) = wrappers.filterIsInstance<FilterWrapper.FilterGroup>().filter { FilterType.fromKey(it.key) == type }
            .flatMap { group -> group.items.filter { it.isChecked }.map { it.id } }
        // If there is more than one price row the last one wins; with none, both bounds become
        // empty.
        val price = wrappers.filterIsInstance<FilterWrapper.PriceRange>().lastOrNull()
        val tags = wrappers.filterIsInstance<FilterWrapper.PhoneVerifyState>()
            .flatMap { group -> group.items.filter { it.isChecked }.map { SelectedItemTag(group.key, it.id) } }
        // The category ids came from Int ids, so toInt reads them back; the first checked one is
        // taken, and 0 when none is checked.
        return option.copy(
            minPrice = price?.minValue.orEmpty(),
            maxPrice = price?.maxValue.orEmpty(),
            payTypes = HashSet(checked(FilterType.Payment)),
            shippingTypes = HashSet(checked(FilterType.Shipping)),
            shopCategoryId = checked(FilterType.Category).firstOrNull()?.toInt() ?: 0,
            selectedTags = tags,
        )
    }
}
