/*
 * Keeps the search result screen's state in LiveData and loads paged product results from the
 * repository. load or fetchPage emit suggestions once on the first fetch, then call
 * repository.search with the keyword, queryOptions and an offset read from pagingStateLive. Each
 * result updates the price range, tag selection, filter count, paging state, empty flag and
 * filterResultLive, in that order. applyFilterOption replaces queryOptions, which
 * buildSearchParams and updateFilterCount read together with lastSelection and priceRangeLive. Rx
 * subscriptions are collected in one CompositeDisposable, which is cleared when the ViewModel is
 * cleared.
 */
package app.search.result

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.search.SearchPriceRange
import com.torlanix.graphql.api.type.PagingInput
import livedata.ActionLiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal
import livedata.ProductCardRepository as NonNullLiveData
import paging.PagingState
import productcard.ProductCardConfig
import productcard.ProductCardItem as ProductCardEntity
import producttag.ProductTagGroups
import recommendproduct.RecommendProductsResult
import rxsubscriber.SubscriberFactory
import searchfilter.FilterOption
import searchfilter.FilterTagFactory
import searchfilter.SearchParams
import searchrepository.SearchRepository
import searchrepository.formatKeyword
import searchrepository.toErrorResult
import searchrepository.toSearchResult
import sort.SortType
import tuple.Quadruple

class SearchResultViewModel(
    injectApplication: Application,
    repo: SearchRepository
) : AndroidViewModel(injectApplication) {

    /**
     * fetchPage and onFastSearch add their subscriptions here, so onCleared can dispose all of
     * them at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Stays false until the first fetch reaches flatMap. While it is false, the source is built
     * with Flowable.create and its list is published as suggestions; afterwards the source is an
     * empty list and the suggestions are left alone.
     */
    private var categoriesLoaded = false
    var isRefreshing = false
    val repository = repo
    /**
     * Falls back to 50 items per page unless AppConfig reports a custom page size.
     */
    private val pageSize = if (AppConfig.hasCustomPageSize()) AppConfig.customPageSize else 50

    // Suggestions
    private val _suggestions = MutableLiveData<List<String>>(emptyList())
    val suggestionsLive: LiveData<List<String>> = _suggestions

    // Products result
    val filterResultLive = MutableLiveData<Quadruple<List<ProductCardEntity>, PagingState, Boolean, String>>()

    // Price range for filter
    val priceRangeLive = MutableLiveData<SearchPriceRange>()

    // Paging state
    val pagingStateLive = MutableLiveData<PagingState>()

    // Empty flag
    val emptyFlagLive = MutableLiveData<Int>()

    // Category tree
    val categoryDataLive = MutableLiveData<CategoryData>()

    // Pay and shipping types for the filter
    val filterState = MutableLiveData<PayAndShippingType>()
    val filterStateLive: LiveData<PayAndShippingType> = filterState

    // Search history
    private val _history = MutableLiveData<List<String>>()
    val historyLive: LiveData<List<String>> = _history

    // Query options
    val queryOptionsSubject = NonNullLiveData<QueryOptions>(QueryOptions())
    /**
     * queryOptionsLive is the same instance as queryOptionsSubject under a second name, as are the
     * other paired Live properties below.
     */
    val queryOptionsLive = queryOptionsSubject
    val keywordSubject = NonNullLiveData<String>("")
    val keywordLive = keywordSubject
    val sortSubject = NonNullLiveData<SortType>(SortType.Default)
    val sortOptionLive = sortSubject
    /**
     * Both caches are lazy, so their ActionLiveData is only built on the first access of value.
     */
    val categoryCache = lazy { ActionLiveData<Any>() }
    val productCache = lazy { ActionLiveData(RecommendProductsResult()) }

    // Filter count tracking
    private val productCountSubject = NonNullLiveData<Int>(0)
    val productCountLive = productCountSubject
    /**
     * Starts with false and no groups, is replaced by each result's productTagGroups and is passed
     * on by buildSearchParams.
     */
    private var lastSelection = ProductTagGroups(false, emptyList())

    /**
     * NORMAL starts a fresh search that replaces the list, and LOAD_MORE appends the next page to
     * the current paging. Any other mode does nothing.
     */
    fun load(type: LoadMode, highlightEnabled: Boolean) {
        when (type) {
            LoadMode.NORMAL -> {
                // Replaces the paging state before fetching, so the END check and the page offset
                // in fetchPage read this fresh state rather than the previous search's.
                pagingStateLive.value = PagingState()
                fetchPage(isAppend = false, highlightEnabled = highlightEnabled)
            }
            LoadMode.LOAD_MORE -> fetchPage(isAppend = true, highlightEnabled = highlightEnabled)
            else -> {}
        }
    }

    fun fetchPage(isAppend: Boolean, highlightEnabled: Boolean) {
        val currentPaging = pagingStateLive.value
        // An endIndex of END marks the last page as already loaded, so further loads stop here; a
        // null paging state still fetches.
        if (currentPaging?.endIndex == PagingState.END) return
        // The flag is cleared in doOnNext. Because onErrorReturn turns a failed search into a
        // result, it is cleared on errors too.
        loadingLive.value = true

        val source = if (!categoriesLoaded) {
            Flowable.create<List<String>>(
                androidx.media3.common.a(3),
                BackpressureStrategy.BUFFER
            )
        } else {
            Flowable.just(emptyList<String>())
        }
        disposables.add(
            source
                .flatMap { suggestions ->
                    if (!categoriesLoaded) {
                        // This runs only on the first fetch, so the suggestions are published once
                        // and later pages do not overwrite them.
                        _suggestions.value = suggestions
                        categoriesLoaded = true
                    }
                    // The offset is the current paging endIndex, or 0 when there is no paging
                    // state yet.
                    repository
                        .search(
                            formatKeyword(keywordLive.value),
                            highlightEnabled,
                            queryOptions,
                            PagingInput(h0.k_2.a_2.b(pageSize), pagingStateLive.value?.endIndex ?: 0),
                            false
                        )
                        .map(toSearchResult)
                        .onErrorReturn(toErrorResult)
                }
                .doOnNext { result ->
                    loadingLive.value = false
                    // The price range and tag groups are stored before updateFilterCount runs, so
                    // the buildSearchParams call inside it sees this result's values.
                    priceRangeLive.value = result.priceRange
                    // Each result resets the repository's dirty flag and clears its pending items.
                    repository.isDirty = false
                    repository.pendingItems = emptyList()
                    lastSelection = result.productTagGroups

                    // Update filter count
                    updateFilterCount()

                    // The paging state is stored first because the empty check below reads it
                    // back.
                    pagingStateLive.value = result.paging
                    // Nothing was found when the last page is reached with length 0 at position 0,
                    // for example a first page that returns no items. A length of -1 with an empty
                    // list counts as empty too. The flag is only ever set to 1 here; initialData
                    // sets it back to 0.
                    if (pagingStateLive.value?.endIndex == PagingState.END &&
                        result.paging.length == 0 && result.paging.currentPosition == 0
                    ) {
                        emptyFlagLive.value = 1
                    }
                    if (result.paging.length == -1 && result.dataList.isEmpty()) {
                        emptyFlagLive.value = 1
                    }
                    // isAppend tells observers whether to add these items to the list or replace
                    // it. The keyword is the one current when the result arrived.
                    filterResultLive.value = Quadruple(
                        result.dataList,
                        result.paging,
                        isAppend,
                        keywordLive.value
                    )
                }
                .subscribeWith(SubscriberFactory.create())
        )
    }

    /**
     * Counts the active filters. For example, 2 selected tags, shop category 5, a min price of
     * "100", no precise search and one selected shipping tag give 2+1+1+1 = 5. postValue delivers
     * the count later on the main thread.
     */
    fun updateFilterCount() {
        val params = buildSearchParams()
        val selection = params.filterOption
        var count = selection.selectedTags.size
        if (selection.shopCategoryId != 0) count++
        if (selection.isPreciseSearch) count++
        if (selection.minPrice.isNotEmpty() || selection.maxPrice.isNotEmpty()) count++

        val types = selection.payAndShippingType
        // Tags are built from the available shipping and pay types, and only the ones found in the
        // current selection are counted.
        count += FilterTagFactory.createShippingTypeTags(types.shippingTypeList)
            .count { FilterTagFactory.isSelected(selection.shippingTypes, it) }
        count += FilterTagFactory.createPayTypeTags(types.payTypeList)
            .count { FilterTagFactory.isSelected(selection.payTypes, it) }
        productCountSubject.postValue(count)
    }

    /**
     * Current query options used by search-result product/count requests.
     */
    val queryOptions: QueryOptions
        get() = queryOptionsSubject.value

    /**
     * Collects the current price range, tag groups and filter options.
     */
    fun buildSearchParams(): SearchParams {
        // With no price range received yet, both bounds are zero.
        val priceRange = priceRangeLive.value
        val minPrice = priceRange?.Min ?: BigDecimal.ZERO
        val maxPrice = priceRange?.Max ?: BigDecimal.ZERO
        // Unset query values get defaults: "" for prices, 0 for the shop category, and empty pay
        // and shipping lists when filterState has no value.
        return SearchParams(
            minPrice,
            maxPrice,
            lastSelection,
            FilterOption(
                queryOptions.originalMinPrice ?: "",
                queryOptions.originalMaxPrice ?: "",
                filterStateLive.value ?: PayAndShippingType(emptyList(), emptyList()),
                queryOptions.payType,
                queryOptions.shippingType,
                queryOptions.isPreciseSearch,
                queryOptions.shopCategoryId ?: 0,
                queryOptions.selectedTags
            )
        )
    }

    /**
     * Apply filter from the filter panel.
     */
    fun applyFilterOption(filterOption: FilterOption, productCardConfig: ProductCardConfig) {
        // Builds the new options on a copy and then assigns the subject, so observers see a new
        // value. Nothing is fetched here; the next load uses the new options.
        val newQueryOptions = queryOptions.copy().apply {
            originalMinPrice = filterOption.minPrice
            originalMaxPrice = filterOption.maxPrice
            payType.clear()
            payType.addAll(filterOption.payTypes)
            shippingType.clear()
            shippingType.addAll(filterOption.shippingTypes)
            isPreciseSearch = filterOption.isPreciseSearch
            shopCategoryId = filterOption.shopCategoryId
            selectedTags = filterOption.selectedTags
            enableTalmeRia = productCardConfig.isTalmeRiaEnable
            talmeRiaIconStyle = productCardConfig.talmeRiaIconStyle
            talmeRiaShowType = productCardConfig.talmeRiaShowType
        }
        queryOptionsSubject.value = newQueryOptions
    }

    /** Whether a page of results is being fetched. */
    val loadingLive = MutableLiveData(false)

    /** Tracks a refresh of the results, in the order sortTypeName. */
    fun postFaRefreshSalepageList(sortTypeName: String) {
        // Both tracking methods send an event in the "search" category through the shared
        // Analytics instance.
        analytics.Analytics.getInstance().sendEvent("search", "refresh", sortTypeName)
    }

    /** Tracks a search of type searchType under eventId. */
    fun postFaSelectSearchContent(searchType: String, eventId: String) {
        analytics.Analytics.getInstance().sendEvent("search", searchType, eventId)
    }

    /** Fetches what the keyword's results can be filtered by: their categories and ways to pay and ship. */
    fun onFastSearch(isPreciseSearch: Boolean) {
        // The filter lookup uses the same formatted keyword as the product search. Its result goes
        // to ApplyResultLambda built with this ViewModel, and the subscription is disposed with
        // the others.
        disposables.add(
            repository.searchFilters(formatKeyword(keywordLive.value), isPreciseSearch)
                .subscribeWith(g5.RxSubscribers.subscriber(ApplyResultLambda(this)))
        )
    }

    /** Takes the empty flag once the screen has shown that nothing was found. */
    fun initialData() {
        // Setting 0 lets the empty flag fire again the next time fetchPage sets it to 1.
        emptyFlagLive.value = 0
    }

    /** Fetches the products recommended when nothing is found. */
    fun queryForRecommend() {
        // The coroutine runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch { FetchRecommendProductsAction(true, this@SearchResultViewModel)() }
    }

    override fun onCleared() {
        // Disposing the subscriptions stops pending searches from writing to LiveData after the
        // screen is gone.
        disposables.clear()
        super.onCleared()
    }
}
