/*
 * Builds and runs the search's GraphQL queries as RxJava Flowables, working on IO threads and
 * answering on the main thread. search builds the results query from the keyword, QueryOptions and
 * paging, converting both typed price bounds through the options' price cache. searchFilters
 * passes the filters answer through toFilterState into a category tree of up to three levels, plus
 * the pay and shipping types. toSearchResult and toErrorResult turn a response or an error into a
 * results page. saveProducts, pendingItems and isDirty pass a product list from the repository to
 * the screen.
 */
package searchrepository

import app.search.result.CategoryData
import app.search.result.PayAndShippingType
import app.search.result.NwResultMapper
import app.search.result.ResultFunction
import app.search.result.QueryOptions
import app.search.result.SearchFilterState
import app.search.result.SearchProductResultWrapper
import app.search.result.TypeForSearch
import app.webapi.continuation.ApiClientProvider
import com.torlanix.base.config.AppConfig
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.data.model.search.SearchPriceRange
import com.torlanix.graphql.api.search.Android_searchFiltersQuery
import com.torlanix.graphql.api.search.Android_searchQuery
import com.torlanix.graphql.api.type.PagingInput
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import network.GraphQLQueries
import paging.PagingState
import producttag.ProductTag
import producttag.ProductTagGroups
import productcard.ProductCardItem
import recommendproduct.RecommendProductsResult

/** A search's answer: its results, the page asked for and the keyword. */
class SearchResponse(val search: Android_searchQuery.Search?, val paging: PagingInput, val keyword: String)

/**
 * The search's data: the results of a keyword with the filter and order of the search's options
 * (prices typed in the currency shown are asked in the shop's), the filters the results offer, and
 * the products recommended when nothing is found.
 */
class SearchRepository {
    /** Whether the products kept ([pendingItems]) are still to be shown. */
    var isDirty = false

    /** Products kept for the screen's cards to show (recommendations). */
    var pendingItems: List<ProductCardItem> = emptyList()

    /**
     * One Remote per repository; it holds no state of its own.
     */
    val remote = Remote()

    /** The search's calls of the shop's server that are not the search itself. */
    class Remote {
        /** The products recommended when a search finds nothing. */
        suspend fun fetchRecommendProducts(keyword: String): RecommendProductsResult =
            ApiClientProvider.getSalePageApi().getRecommendProducts(0, "SearchNoResult").body() ?: RecommendProductsResult()
    }

    /** Keeps products for the screen's cards. */
    fun saveProducts(products: List<ProductCardItem>) {
        // The list and the flag are set together, so a reader that sees isDirty true also sees the
        // new list.
        pendingItems = products
        isDirty = true
    }

    /** One page of the results of keyword under options, on a background thread, answered on the main one. */
    fun search(keyword: String, highlight: Boolean, options: QueryOptions, paging: PagingInput, isFastSearch: Boolean): Flowable<SearchResponse> {
        // Both price bounds go through the same converter taken from the options.
        val prices = options.lazyCache.value
        // A missing category is sent as 0, missing price text is converted as an empty string, and
        // the tags are sent by id only.
        val query = Android_searchQuery(
            AppConfig.getShopId(), keyword, options.isPreciseSearch, options.shopCategoryId ?: 0,
            prices.convert(options.originalMinPrice.orEmpty()), prices.convert(options.originalMaxPrice.orEmpty()),
            options.payType.toList(), options.shippingType.toList(), options.selectedTags.map { it.tagId },
            options.order?.orderType, paging,
        )
        // LATEST keeps only the newest answer when the subscriber falls behind.
        return GraphQLQueries.rxQuery(query).toFlowable(io.reactivex.BackpressureStrategy.LATEST)
            .map { SearchResponse(it.data?.search, paging, keyword) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /** The categories the results of keyword fall in and the ways to pay and ship they offer. */
    fun searchFilters(keyword: String, isPreciseSearch: Boolean): Flowable<SearchFilterState> =
        GraphQLQueries.rxQuery(Android_searchFiltersQuery(AppConfig.getShopId(), keyword, isPreciseSearch))
            .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
            .map { response -> toFilterState(response.data?.searchFilters) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    companion object {
        /** The filters of a search-filters answer: its category tree and its ways to pay and ship. */
        @JvmStatic
        fun toFilterState(filters: Android_searchFiltersQuery.SearchFilters?) = SearchFilterState().apply {
            // The third level is given empty child lists, so any deeper categories are dropped; a
            // null name becomes an empty string.
            val categories = filters?.categoryList.orEmpty().map { top ->
                CategoryTreeItem(top.categoryId, top.name.orEmpty(), top.count, top.childList.orEmpty().map { child ->
                    CategoryTreeItem(child.categoryId, child.name.orEmpty(), child.count, child.childList.orEmpty().map {
                        CategoryTreeItem(it.categoryId, it.name.orEmpty(), it.count, emptyList())
                    })
                })
            }
            // The total adds only the top-level counts; for example, tops with 3 and 5 give 8, and
            // child counts are not added again.
            result = CategoryData(categories, categories.sumOf { it.count })
            // Each pay or shipping type keeps its typeDef and typeDesc, in the answer's order; a
            // null list becomes empty.
            payAndShippingType = PayAndShippingType(
                filters?.payTypes.orEmpty().map { TypeForSearch(it.typeDef, it.typeDesc) },
                filters?.shippingTypes.orEmpty().map { TypeForSearch(it.typeDef, it.typeDesc) },
            )
        }
    }
}

/** The keyword as searched: without the spaces around it. */
fun formatKeyword(keyword: String): String = keyword.trim()

/** The results page of an answer, through the search's result mapper. */
@Suppress("UNCHECKED_CAST")
val toSearchResult = NwResultMapper(ResultFunction()) as Function<SearchResponse, SearchProductResultWrapper>

/** A failed search: no products, and paging that ends the list (length -1). */
val toErrorResult = Function<Throwable, SearchProductResultWrapper> { error ->
    reporting.ErrorReporter.report(error)
    // The error is reported first, then answered with an ordinary empty page: zero price range,
    // empty keyword and no tag groups.
    SearchProductResultWrapper(
        emptyList(),
        PagingState(0, -1, PagingState.END, 0),
        SearchPriceRange(BigDecimal.ZERO, BigDecimal.ZERO),
        "",
        ProductTagGroups(false, emptyList()),
    )
}
