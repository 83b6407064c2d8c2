/*
 * Fetches products by ids, refreshes member collection ids, and replaces the product map held by
 * dataSource.
 */
package app.norvabex

import app.collection.MemberCollectionService
import app.productcard.ProductCardEntity
import productcard.ProductData
import app.webapi.continuation.ApiClientProvider

class NorvaBexRepo(
    val dataSource: ProductData,
) {

    suspend fun getNorvaBex(ids: String): List<ProductCardEntity> {
        // A missing body or data yields an empty list rather than an error.
        val data = ApiClientProvider.getApiService().getSolroNoByIds(ids).body()?.data ?: emptyList()
        return data.map { ProductCardEntity.ProductCardEntityFactory.fromSalePageShort(it) }
    }

    suspend fun updateMemberCollectionIds() {
        val collectionIds = MemberCollectionService().getCollectionIds()
        dataSource.setItems(collectionIds)
    }

    fun updateProducts(data: List<ProductCardEntity>) {
        // Clearing first leaves only the given products; a repeated id keeps its last entry.
        dataSource.productMap.clear()
        for (product in data) {
            dataSource.productMap[product.id] = product
        }
    }
}
