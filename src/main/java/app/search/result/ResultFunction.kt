/*
 * Maps a search response to the results page's wrapper and fills every missing part with an empty
 * or zero default. A response without search data therefore still yields an empty page.
 */
package app.search.result

import com.torlanix.data.model.search.SearchPriceRange
import java.math.BigDecimal
import paging.PagingState
import producttag.ProductTag
import producttag.ProductTagGroups
import searchrepository.SearchResponse

/** The results page of an answer: its products, the list's paging, price range and product tags. */
class ResultFunction : (SearchResponse) -> SearchProductResultWrapper {
    override fun invoke(response: SearchResponse): SearchProductResultWrapper {
        val search = response.search
        val products = search?.salePageList.orEmpty()
        // A missing total falls back to this page's count: 20 products and no totalSize give a
        // total of 20.
        val total = search?.totalSize ?: products.size
        // Missing price bounds become zero and missing tag fields become empty strings; hasMore is
        // true only when the response says true.
        return SearchProductResultWrapper(
            products,
            PagingState.after(response.paging.startIndex, products.size, total).copy(totalCount = total),
            SearchPriceRange(search?.priceRange?.min ?: BigDecimal.ZERO, search?.priceRange?.max ?: BigDecimal.ZERO),
            search?.copyrightNotice.orEmpty(),
            ProductTagGroups(
                search?.tagGroups?.hasMore == true,
                search?.tagGroups?.tags.orEmpty().map { ProductTag(it.key.orEmpty(), it.id.orEmpty(), it.name.orEmpty()) },
            ),
        )
    }
}
