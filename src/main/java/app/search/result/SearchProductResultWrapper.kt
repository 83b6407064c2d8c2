package app.search.result

import productcard.ProductCardItem as ProductCardEntity
import com.torlanix.data.model.search.SearchPriceRange
import paging.Paging
import producttag.ProductTagGroups
import app.search.SearchResult

// Result of a paginated product search
data class SearchProductResultWrapper(
    val dataList: List<ProductCardEntity>,
    val paging: Paging,
    val priceRange: SearchPriceRange,
    val copyrightNotice: String,
    val productTagGroups: ProductTagGroups
) : SearchResult
