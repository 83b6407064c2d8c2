package productcardrepository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.webapi.continuation.ApiClientProvider
import com.torlanix.base.config.AppConfig
import com.torlanix.graphql.api.Android_smartTagDataQuery
import network.GraphQLQueries
import productcard.ProductCardItem
import productcard.ProductData
import recommendproduct.RecommendProductsResult

/** Builds a tag page's queries of the shop's products. */
class ProductCardRequestFactory(private val context: Context) {
    fun smartTagQuery(tagIds: List<String>, sort: String, page: Int, pageSize: Int) =
        Android_smartTagDataQuery(AppConfig.getShopId(), tagIds, sort, page, pageSize)
}

/** Reads a page of products into their cards. */
class ProductCardResponseMapper(private val context: Context) {
    fun toProductCardItems(info: Android_smartTagDataQuery.ProductInfo?): List<ProductCardItem> = info?.salePageList.orEmpty()
}

/**
 * A tag page's products: pages of those carrying its tags (kept and reused when useCache, until
 * [clearCache]) and the products recommended beside them ([recommendSource]).
 */
class ProductCardRepositoryImpl(
    val productCardDataSource: ProductData,
    private val requestFactory: ProductCardRequestFactory,
    val responseMapper: ProductCardResponseMapper,
    private val useCache: Boolean,
) {
    private val cache = HashMap<List<Any>, Android_smartTagDataQuery.Data?>()

    val recommendSource = RecommendSource()

    /** The products recommended beside a tag page's: source TagCategory (first) or TagCategoryB (after its last product). */
    class RecommendSource {
        /** The link to more recommendations, when the source gives one. */
        val recommendLink = MutableLiveData<String?>()

        suspend fun fetchRecommendProducts(tagIds: List<String>, sourceType: String = "TagCategory"): RecommendProductsResult =
            ApiClientProvider.getSalePageApi().getRecommendProducts(0, sourceType, tagIds).body() ?: RecommendProductsResult()
    }

    /** Page page of the products carrying every tag of tagIds, in order sort, with the tags related to them. */
    suspend fun fetchSmartTagData(tagIds: List<String>, sort: String, page: Int, pageSize: Int): Android_smartTagDataQuery.Data? {
        val key = listOf(tagIds, sort, page, pageSize)
        if (useCache && key in cache) return cache[key]
        return GraphQLQueries.query(requestFactory.smartTagQuery(tagIds, sort, page, pageSize))?.data.also { if (useCache) cache[key] = it }
    }

    fun clearCache() = cache.clear()
}
