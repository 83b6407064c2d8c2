package recommendation

import app.webapi.continuation.ApiClientProvider

/** Where and how product recommendations show. */
data class ProductRecommendationConfig(
    val isEnabled: Boolean = false,
    val positions: List<String> = emptyList(),
    val maxCount: Int = 0,
)

/** The product recommendation config of a site for an API version. */
suspend fun fetchProductRecommendationConfig(siteId: Int, version: String): ProductRecommendationConfig =
    ApiClientProvider.getApi().getProductRecommendationConfig(siteId, version)
