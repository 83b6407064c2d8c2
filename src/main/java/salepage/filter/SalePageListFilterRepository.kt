/*
 * Builds the filter panel's rows from a SalePageListFilterInfo and turns the edited rows back into
 * a SalePageListFilterOption. buildFilterItems renders the current info, the panel edits those
 * wrappers, and buildFilterOptions reads them back, merging in previously selected tags.
 * resetFilter replaces the info with a cleared selection, so later builds see the reset state.
 * salePageListFilterInfo is the only mutable state, and each method reads it when called.
 */
package salepage.filter

import android.content.Context
import com.torlanix.base.data.productfilter.SelectedItemTag
import filterpanel.FilterEffect
import filterpanel.SalePageListFilterSource
import producttag.ProductTag
import app.productfilter.model.FilterWrapper
import filterwrapper.FilterWrapperFactory
import filtertag.FilterTagFactory
import filtertag.FilterType

class SalePageListFilterRepository(
    val context: Context,
    var salePageListFilterInfo: SalePageListFilterInfo,
    val onLoadMoreProductTags: suspend () -> List<ProductTag>
) : SalePageListFilterSource {

    /**
     * Uses a loader that returns an empty list, so fetchMoreFilterList then builds wrappers from
     * no tags.
     */
    constructor(context: Context, salePageListFilterInfo: SalePageListFilterInfo) : this(context, salePageListFilterInfo, { emptyList() })

    /**
     * The loader runs on every call; nothing is cached. checkTags is copied into a mutable list
     * before it is passed on.
     */
    override suspend fun fetchMoreFilterList(filterKey: String, checkTags: List<String>): ArrayList<FilterWrapper> {
        val moreProductTags = onLoadMoreProductTags()

        return FilterWrapperFactory.createWrappers(
            filterKey,
            moreProductTags,
            checkTags.toMutableList(),
            salePageListFilterInfo.selectedSalePageListFilterOption.selectedTags
        )
    }

    /**
     * Only tagOptions is kept, so the payment and shipping choices on offer survive. Prices and
     * selected tags fall back to SalePageListFilterOption's constructor defaults.
     */
    override fun resetFilter() {
        salePageListFilterInfo = salePageListFilterInfo.copy(
            selectedSalePageListFilterOption = SalePageListFilterOption(
                tagOptions = salePageListFilterInfo.selectedSalePageListFilterOption.tagOptions
            )
        )
    }

    override fun buildFilterItems(): ArrayList<FilterWrapper> {
        val items = ArrayList<FilterWrapper>()

        // Product tags
        val categoriesItems = FilterWrapperFactory.createWrappers(
            null,
            salePageListFilterInfo.productTagGroups.tags,
            emptyList(),
            salePageListFilterInfo.selectedSalePageListFilterOption.selectedTags
        ).toMutableList()

        // A divider follows the tag rows only when more tags can be loaded.
        if (salePageListFilterInfo.productTagGroups.hasMore) {
            categoriesItems += FilterWrapper.Divider()
        }

        items += categoriesItems

        // Advanced filters: price range, payment and shipping
        if (salePageListFilterInfo.isAdvancedFilterEnable) {
            val filterGroupItems = mutableListOf<FilterWrapper>()

            filterGroupItems += FilterWrapper.PriceRange(
                lower = salePageListFilterInfo.priceLowerBound,
                upper = salePageListFilterInfo.priceUpperBound,
                minValue = salePageListFilterInfo.selectedSalePageListFilterOption.minPrice,
                maxValue = salePageListFilterInfo.selectedSalePageListFilterOption.maxPrice
            )

            // When the factory returns null, no payment group is added; the shipping group below
            // follows the same rule.
            FilterTagFactory.createTagGroup(
                context,
                salePageListFilterInfo.selectedSalePageListFilterOption.tagOptions.paymentOptions,
                salePageListFilterInfo.selectedSalePageListFilterOption.paymentTags
            )?.let(filterGroupItems::add)

            FilterTagFactory.createAdvancedGroup(
                context,
                salePageListFilterInfo.selectedSalePageListFilterOption.tagOptions.shippingOptions,
                salePageListFilterInfo.selectedSalePageListFilterOption.shippingTags
            )?.let(filterGroupItems::add)

            items += filterGroupItems
        }

        return items
    }

    /**
     * Reads checked state back from the wrappers the panel edited and builds a new option, keeping
     * the current tagOptions unchanged.
     */
    override fun buildFilterOptions(wrappers: List<FilterWrapper>): FilterEffect {
        val paymentTags = HashSet<String>()
        val shippingTags = HashSet<String>()
        val phoneVerifyStateTags = ArrayList<SelectedItemTag>()

        // Starts as a copy of all previously selected tags. Tags matched by a PhoneVerifyState
        // item are removed, so only the tags those items do not represent are carried over.
        val memberShipTags = salePageListFilterInfo.selectedSalePageListFilterOption.selectedTags.toMutableList()

        // Stays empty if the list holds no PriceRange wrapper; if it holds several, the last one
        // wins.
        var minValue = ""

        var maxValue = ""

        wrappers.forEach {
            when (it) {
                is FilterWrapper.PriceRange -> {
                    minValue = it.minValue
                    maxValue = it.maxValue
                }

                is FilterWrapper.FilterGroup -> {
                    val value = it.items.filter {
                        it.isChecked
                    }.map {
                        it.id
                    }
                    // Groups whose key maps to neither Payment nor Shipping are ignored.
                    when (FilterType.fromKey(it.key)) {
                        FilterType.Payment -> paymentTags.addAll(value)
                        FilterType.Shipping -> shippingTags.addAll(value)
                        else -> Unit
                    }
                }
                is FilterWrapper.PhoneVerifyState -> {
                    it.items.forEach { value ->
                        if (value.isChecked) {
                            phoneVerifyStateTags += SelectedItemTag(it.key, value.id)
                        }
                        // The removal runs for every item, checked or not, so unchecking an item
                        // drops its earlier selection. Only the first tag with a matching id is
                        // removed.
                        memberShipTags.find {
                            it.tagId == value.id
                        }?.let {
                            memberShipTags.remove(it)
                        }
                    }
                }
                else -> {}
            }
        }

        // Example: the selected tags are A and B, and the PhoneVerifyState items are A (checked)
        // and C (unchecked). The result is SelectedItemTag(key, A) followed by the carried-over B.
        phoneVerifyStateTags += memberShipTags

        return SalePageListFilterOption(
            minValue,
            maxValue,
            salePageListFilterInfo.selectedSalePageListFilterOption.tagOptions,
            paymentTags,
            shippingTags,
            phoneVerifyStateTags
        )
    }
}
