/*
 * Drives a category listing page as a view model. start sets the category and order, then launches
 * the first-page load, the promotion stream and both recommendation fetches. The first page comes
 * through SalePageListDataSource, which calls onFirstPageLoaded to keep the result, paging and
 * filter bounds; refreshView shows it on view. loadMore appends the pages after the paging end
 * index, and showProducts pushes the whole product list to the card store and to salePageItems.
 * The data source, tracker and fetchers read the presenter's fields when they run.
 */
package category.salepagelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chips.collapse.SubCategoryWrapper
import app.search.result.SearchFilterResult
import app.ui.viewholder2.ListLayoutState
import app.webapi.continuation.ApiClientProvider
import b9.ProductCardAttributes
import com.torlanix.base.config.AppConfig
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.category.SalePageOrder
import com.torlanix.data.model.layout.LayoutPicturePath
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.graphql.api.salePageList.Android_getSalePageCategoryListWithCMSQuery
import com.torlanix.graphql.api.salePageList.Android_getShopCategoryPromotionQuery
import com.torlanix.graphql.api.search.Android_searchFiltersQuery
import com.torlanix.graphql.api.search.Android_searchQuery
import com.torlanix.graphql.api.type.PagingInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import network.GraphQLQueries
import paging.PagingState
import priceformat.PriceFormat
import productcard.ProductCardItem
import producttag.ProductTag
import producttag.ProductTagGroups
import query.SalePageQuery
import recommend.ui.RecommendProductStore
import recommendproduct.RecommendProductsResult
import remoteconfig.RemoteConfigFlowSource
import s5.DisplayCode
import salepage.filter.SalePageListFilterInfo
import salepage.filter.SalePageListFilterOption
import searchrepository.SearchRepository
import sort.SortOption
import u6.RecommendAState
import vn.BannerAd
import y6.SalePageListLoadResult
import java.math.BigDecimal

/**
 * A category page's data and what it shows ([view]): the products of the category (or of the
 * sub-category picked) a page at a time, in the order and under the filter picked; the category's
 * name, banners and sub-categories; the price range and tags its products offer; its promotions
 * and two rows of recommended products. The page reads it as its view model.
 */
class SalePageListPresenter : ViewModel() {
    /**
     * Set by start; reading it before start throws.
     */
    lateinit var view: SalePageListView

    /**
     * Built with this presenter, so its queries read the presenter's current selections.
     */
    val state = SalePageListDataSource(this)

    /** The products the page's cards look up: its card store. */
    var productRepository = RecommendProductStore()

    /**
     * categoryId is the page's category. selectedCategoryId is the one whose products are listed,
     * and a sub-category can change it.
     */
    var categoryId = 0
    var selectedCategoryId = 0
    var categoryName: String? = null
    var filterInfo = SalePageListFilterInfo()
    /**
     * When this is zero, showProducts posts an empty list instead of the count row and products.
     */
    var salePageTotal = 0

    /** The order the products shown came in. */
    var sortOption: SortOption = SortOption.Default

    /** The order picked in the sort sheet; null before one is picked. */
    var selectedOrder: SalePageOrder? = null

    var selectedFilterParams = SalePageListFilterOption()
    var selectedKeyword: String? = null

    /** The shop's categories, for the category sheet. */
    var categoryTree: CategoryTreeItem? = null

    /** The last first page's snapshot. */
    var pageState: SalePageListState? = null

    /**
     * Remembers the category it last tracked, so a repeated refreshView sends no second screen
     * view.
     */
    val tracker = SalePageListTracker(this)

    /** The chips of the sub-categories. */
    val subCategories = MutableLiveData<List<SubCategoryWrapper>>()

    /** The list's rows: the count row, then the products shown; empty when the category has none. */
    val salePageItems = MutableLiveData<List<Any>>()

    /**
     * Every product loaded so far across pages: loadMore appends to it and a new first page
     * replaces it.
     */
    private var products: List<ProductCardItem> = emptyList()
    private var paging = PagingState()
    /**
     * Stops a second loadMore from starting while a page is still being fetched.
     */
    private var loadingMore = false
    /**
     * The last first-page result. An error in it blocks loadMore until a first page loads without
     * one.
     */
    private var lastResult: SalePageListLoadResult? = null

    /** Opens category categoryId on view: its first page, its promotions and recommendations. */
    fun start(view: SalePageListView, categoryId: Int, order: String?, keyword: String?) {
        this.view = view
        // Selections are reset only for a new category or when no order has been set yet; starting
        // again on the same category keeps its order and keyword.
        if (this.categoryId != categoryId || selectedOrder == null) {
            this.categoryId = categoryId
            selectedCategoryId = categoryId
            selectedOrder = SortOption.of(order)
            selectedKeyword = keyword
        }
        // The four loads run as separate coroutines in the view model scope, so they may finish in
        // any order and are cancelled with the view model.
        viewModelScope.launch { loadSalePageList(false, null, filterParams()) }
        // Promotions are fetched for the page's category, not for the sub-category picked.
        viewModelScope.launch { SalePageListPromotionFlow(state.queryPromotions(categoryId)).collect { view.showPromotions(it) } }
        viewModelScope.launch { FetchRecommendAProductsCoroutine(true, this@SalePageListPresenter).run() }
        viewModelScope.launch { FetchRecommendBProductsCoroutine(true, this@SalePageListPresenter).run() }
    }

    /** Loads the first page again: the category too, unless isRefresh (a new order or filter). */
    suspend fun loadSalePageList(isRefresh: Boolean, categoryId: Int?, filterParams: SalePageQuery.FilterParams) {
        // A null categoryId keeps the sub-category picked so far.
        if (categoryId != null) selectedCategoryId = categoryId
        selectedFilterParams = filterParams.filterAttrs
        selectedKeyword = filterParams.keyword
        // Loading is shown before the load starts; refreshView hides it.
        view.showLoading()
        InitialSalePageListLoadCoroutine(true, this, isRefresh).run()
    }

    /** The first page again, in the order and under the filter now picked. */
    fun reload() {
        viewModelScope.launch { loadSalePageList(true, null, filterParams()) }
    }

    /**
     * A new params object each time, carrying the current filter and keyword.
     */
    private fun filterParams() = SalePageQuery.FilterParams().also {
        it.filterAttrs = selectedFilterParams
        it.keyword = selectedKeyword
    }

    /** Shows the next page after those shown, unless the last is shown or one is on its way. */
    fun loadMore() {
        // The next page starts where the pages shown end; PagingState.END means no page is left.
        val start = paging.endIndex
        if (start == PagingState.END || loadingMore || lastResult?.error != null) return
        loadingMore = true
        viewModelScope.launch {
            // A thrown failure becomes null, so it only ends this attempt. loadingMore is cleared
            // either way, so a later call can try again.
            val search = runCatching { state.fetchSalePages(start) }.getOrNull()
            loadingMore = false
            if (search == null) return@launch
            val page = search?.salePageList.orEmpty()
            // An empty page marks the end, so no further page is requested; otherwise paging moves
            // past this page from start.
            paging = PagingState.after(start, page.size, search?.totalSize ?: 0).takeIf { page.isNotEmpty() } ?: paging.copy(endIndex = PagingState.END)
            // The new page is appended and the whole list is posted again, not just the new rows.
            products = products + page
            showProducts()
        }
    }

    /** Keeps a first page as loaded, for [refreshView] to show. */
    fun onFirstPageLoaded(result: SalePageListLoadResult) {
        lastResult = result
        // A failed load keeps the previous products, paging and filters; refreshView then shows
        // the error.
        if (result.error != null) return
        categoryName = result.categoryName
        products = result.salePages
        paging = result.paging
        // hasFilter is true when the products carry tags or the maximum price is above zero. For
        // example, no tags and a maximum of 0 hide the price filter.
        pageState = SalePageListState(
            result.banners, null, ProductCardAttributes(AppConfig.defaultColumnCount, false), result.productTagGroups,
            result.minPrice, result.maxPrice, result.productTagGroups.tags.isNotEmpty() || result.maxPrice > BigDecimal.ZERO,
        )
        // The filter sheet's price bounds and tags follow the latest first page.
        filterInfo = filterInfo.copy(priceLowerBound = result.minPrice, priceUpperBound = result.maxPrice, productTagGroups = result.productTagGroups)
    }

    fun buildRecommendAState(isLoading: Boolean, recommendProductResult: RecommendProductsResult) = RecommendAState(isLoading, recommendProductResult)

    /** Shows the page as last loaded: its title, order, price range and tags, and its products; or what went wrong. */
    fun refreshView() {
        // Nothing is shown until a first page has been loaded.
        val result = lastResult ?: return
        view.hideLoading()
        // On error the view shows only the display code, and the method stops before tracking or
        // showing products.
        result.error?.let {
            view.showErrorMessage(it.displayCode)
            return
        }
        tracker.trackIfNeeded()
        // Search filters are applied only when the selected filter option carries them.
        filterInfo.selectedSalePageListFilterOption.searchFilters?.let(::applySearchFilters)
        view.showShopCategoryTitle(AppConfig.shopName, result.categoryName, result.categoryName)
        view.showCategoryHighlight(selectedCategoryId, result.hasSubCategories)
        view.showCategoryOrder(sortOption, true)
        result.bannerAd?.let(view::showBannerAd)
        pageState?.takeIf { it.hasFilter }?.let { page ->
            view.showPriceFilter(
                PriceFormat.format(page.minPrice), PriceFormat.format(page.maxPrice), page.minPrice.toDouble(), page.maxPrice.toDouble(), AppConfig.currencyCode,
            )
        }
        // Each tag becomes a smart tag whose link opens the tag page with tags= followed by the
        // tag's id.
        view.showSmartTags(result.productTagGroups.tags.map { Android_smartTagDataQuery.Tag(it.name, "torlanix://TagCategoryFragment?tags=${it.id}") })
        showProducts()
    }

    private fun showProducts() {
        productRepository.updateProducts(products)
        // The count row comes first: with 3 products and a total of 120, the list is the count row
        // followed by the 3 cards.
        salePageItems.value = if (salePageTotal == 0) emptyList() else listOf<Any>(ListLayoutState(salePageTotal)) + products
    }

    /** The category tree and the ways to pay and ship the filters offer. */
    private fun applySearchFilters(filters: SearchFilterResult) {
        val categories = filters.result?.categories.orEmpty()
        // A root item with id 0 and no name wraps the top-level categories, and its count is the
        // sum of theirs; counts 4 and 6 give 10.
        categoryTree = CategoryTreeItem(0, "", categories.sumOf { it.count }, categories)
        // Without pay and ship ways, the tree is still set but the tag options stay as they were.
        val ways = filters.payAndShippingType ?: return
        filterInfo = filterInfo.copy(
            selectedSalePageListFilterOption = filterInfo.selectedSalePageListFilterOption.copy(
                tagOptions = SalePageListFilterOption.TagOptions(ways.payTypeList, ways.shippingTypeList),
            ),
        )
    }
}

/** Fetches one source's recommended products for the category page. */
class RecommendFetcher(private val sourceType: String, private val categoryId: () -> Int) {
    /**
     * A missing body gives an empty result rather than null. categoryId is read at call time, so
     * it follows the presenter's current category.
     */
    suspend fun fetch(): RecommendProductsResult =
        ApiClientProvider.getSalePageApi().getRecommendProducts(categoryId(), sourceType).body() ?: RecommendProductsResult()
}

/** Sends the category page's screen view once per category shown. */
class SalePageListTracker(private val presenter: SalePageListPresenter) {
    /**
     * The category last sent; when the selected category differs, the screen view is sent again.
     */
    private var trackedCategoryId: Int? = null

    fun trackIfNeeded() {
        // No screen view is sent until a category name is known.
        val name = presenter.categoryName ?: return
        if (trackedCategoryId == presenter.selectedCategoryId) return
        trackedCategoryId = presenter.selectedCategoryId
        analytics.Analytics.instance.sendFirebaseScreenView(name, "SalePageListFragment", mapOf("category_id" to presenter.selectedCategoryId))
    }
}

/**
 * Where the category page's data comes from: the category (its name, banners and sub-categories),
 * its products a page at a time under the order, filter and keyword picked, the filters they
 * offer, its promotions and its recommended products (A and B).
 */
class SalePageListDataSource(private val presenter: SalePageListPresenter) {
    /**
     * Both fetchers read the page's category, not the sub-category picked.
     */
    val recommendAFetcher = RecommendFetcher("SalePageListA") { presenter.categoryId }
    val recommendBFetcher = RecommendFetcher("SalePageListB") { presenter.categoryId }
    var recommendResult = RecommendProductsResult()

    /**
     * Fifty per page, unless the shop configures its own page size.
     */
    private val pageSize get() = if (AppConfig.hasCustomPageSize()) AppConfig.customPageSize else 50

    /** The first page: the category (kept from the last load when isRefresh) and its first products. */
    fun querySalePageList(categoryId: Int, selectedCategoryId: Int, isRefresh: Boolean): Flow<SalePageListLoadResult> = flow {
        // The category is queried by categoryId, while the products follow the presenter's
        // selected category.
        val response = GraphQLQueries.query(Android_getSalePageCategoryListWithCMSQuery(AppConfig.getShopId(), categoryId))
        // Errors are passed on only when the error list is non-empty, and products are fetched
        // only when no error results.
        val error = response?.errorBodies?.takeIf { it.isNotEmpty() }.toDisplayException(DisplayCode.Page.SalePageList)
        val category = response?.data?.shopCategory
        val search = if (error == null) fetchSalePages(0) else null
        val found = search?.salePageList.orEmpty()
        val tags = search?.tagGroups
        // Banners come from modules of type Banner, and the banner ad from the first module of
        // type BannerAd. A category with no children lists its parent's children instead, while
        // hasSubCategories still reports only its own children.
        val result = SalePageListLoadResult(
            category?.name.orEmpty(),
            category?.categoryModules.orEmpty().filterNotNull().filter { it.type == "Banner" }.map { banner(it.data) },
            category?.childList.orEmpty().filterNotNull().ifEmpty { siblings(category) },
            category?.childList.orEmpty().isNotEmpty(),
            presenter.selectedOrder ?: SortOption.Default,
            search?.totalSize ?: 0,
            found,
            PagingState.after(0, found.size, search?.totalSize ?: 0),
            search?.priceRange?.min ?: BigDecimal.ZERO,
            search?.priceRange?.max ?: BigDecimal.ZERO,
            ProductTagGroups(tags?.hasMore == true, tags?.tags.orEmpty().map { ProductTag(it.key.orEmpty(), it.id.orEmpty(), it.name.orEmpty()) }),
            category?.categoryModules.orEmpty().filterNotNull().firstOrNull { it.type == "BannerAd" }?.let { banner(it.data) }
                ?.let { BannerAd(it.picturePath?.fullUrl, it.linkUrl) },
            error,
        )
        // The presenter keeps the result before it is emitted, so collectors find the presenter
        // already updated.
        presenter.onFirstPageLoaded(result)
        emit(result)
    }

    /** The category beside which a category with no sub-categories stands: its parent's sub-categories. */
    private suspend fun siblings(category: Android_getSalePageCategoryListWithCMSQuery.ShopCategory?): List<Android_getSalePageCategoryListWithCMSQuery.ChildCategory> {
        // The second-to-last breadcrumb entry is taken as the parent, so Home > Shoes > Boots
        // gives Shoes. A breadcrumb with one entry or none gives no siblings.
        val parent = category?.breadcrumbList.orEmpty().filterNotNull().dropLast(1).lastOrNull() ?: return emptyList()
        // A second query fetches the parent's children.
        return GraphQLQueries.query(Android_getSalePageCategoryListWithCMSQuery(AppConfig.getShopId(), parent.categoryId))
            ?.data?.shopCategory?.childList.orEmpty().filterNotNull()
    }

    /** A banner module's data: its picture's address, then after a space the link it opens. */
    private fun banner(data: String?): LayoutTemplateData {
        // Splits once, at the first space: "p l m" gives picture p and link "l m". With no space
        // the link is null, and null data gives an empty picture path.
        val parts = data.orEmpty().split(' ', limit = 2)
        return LayoutTemplateData(LayoutPicturePath(parts[0]), parts.getOrNull(1))
    }

    /** The page of products from startIndex, of the sub-category picked, under the order, filter and keyword picked. */
    suspend fun fetchSalePages(startIndex: Int): Android_searchQuery.Search? {
        // Everything except startIndex comes from the presenter's current selections, so a page
        // fetched later follows any filter changed since the first page.
        val filter = presenter.selectedFilterParams
        val query = Android_searchQuery(
            AppConfig.getShopId(), presenter.selectedKeyword.orEmpty(), false, presenter.selectedCategoryId,
            convertPrice(filter.minPrice), convertPrice(filter.maxPrice), filter.paymentTags.toList(), filter.shippingTags.toList(),
            filter.selectedTags.map { it.tagId }, (presenter.selectedOrder ?: SortOption.Default).orderType, PagingInput(h0.k_2.a_2.b(pageSize), startIndex),
        )
        // A null query answer gives null, which loadMore treats as a failure.
        return GraphQLQueries.query(query)?.data?.search
    }

    /** The filters the shop's products offer: its category tree and its ways to pay and ship. */
    fun querySearchFilters(categoryId: Int): Flow<Android_searchFiltersQuery.SearchFilters?> = flow {
        // Emits a single value, which may be null, each time the flow is collected.
        emit(GraphQLQueries.query(Android_searchFiltersQuery(AppConfig.getShopId(), presenter.selectedKeyword.orEmpty(), false))?.data?.searchFilters)
    }

    /** The running promotions of the category's products. */
    @Suppress("UNCHECKED_CAST")
    fun queryPromotions(categoryId: Int): Flow<Android_getShopCategoryPromotionQuery.Data> =
        RemoteConfigFlowSource(Android_getShopCategoryPromotionQuery(AppConfig.getShopId(), categoryId))
            .map { it as Android_getShopCategoryPromotionQuery.Data? ?: Android_getShopCategoryPromotionQuery.Data() }
}

/** The filters of a search-filters answer, as the category page keeps them. */
fun Flow<Android_searchFiltersQuery.SearchFilters?>.toSalePageFilters(): Flow<SearchFilterResult?> = map { SearchRepository.toFilterState(it) }
