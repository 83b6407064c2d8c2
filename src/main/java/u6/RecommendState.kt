package u6

import recommendproduct.RecommendProductsResult

/** The category page's first recommendations: still loading, or the products recommended. */
data class RecommendAState(val isLoading: Boolean, val result: RecommendProductsResult)

/** The category page's second recommendations: still loading, or the products recommended. */
data class RecommendBState(val isLoading: Boolean, val recommendWrapper: RecommendProductsResult)
