/*
 * Mirrors the recommendation settings answer as nested data classes whose fields are all nullable
 * and default to null. A missing level leaves null, so readers walk it with ?. chains, e.g.
 * data?.page?.productPage?.placement?.recommendationB?.isEnable.
 */
package recommendation

import app.webapi.continuation.ApiClientProvider

/**
 * Where product recommendations show: on or off for the shop (isEnable), and for each place of
 * each page (e.g. the product page's recommendation A and B) on or off and the source of its
 * products.
 */
data class ProductRecommendationConfig(val data: Data? = null) {
    data class Data(val isEnable: Boolean? = null, val page: Page? = null)

    data class Page(val productPage: ProductPage? = null)

    data class ProductPage(val placement: Placement? = null)

    data class Placement(val recommendationA: Recommendation? = null, val recommendationB: Recommendation? = null)

    /**
     * sourceType is raw text; RecommendationConfigHelper.parseSourceType turns it into a source.
     */
    data class Recommendation(val isEnable: Boolean? = null, val sourceType: String? = null)
}

/** The product recommendation config of a site for an API version. */
suspend fun fetchProductRecommendationConfig(siteId: Int, version: String): ProductRecommendationConfig =
    ApiClientProvider.getApi().getProductRecommendationConfig(siteId, version)
