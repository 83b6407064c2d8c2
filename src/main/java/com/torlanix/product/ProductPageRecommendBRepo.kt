/*
 * Fetches recommended products for a sale page from a source type taken from lazily loaded
 * recommendation config. Each lazy is built from a lambda object that reads back into this repo.
 * As a result, the first read of recommendationBSource also forces recommendationConfig, and
 * recommendationBEnabled forces both. Nothing is loaded until a value is read.
 */
package com.torlanix.product

import android.content.Context
import recommendation.ProductRecommendationConfig
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import configdata.ConfigValueDelegate
import recommendation.RecommendationConfigHelper
import recommendproduct.RecommendProductsResult

class ProductPageRecommendBRepo(context: ProductPageActivity) {
    val configPrefs by ConfigValueDelegate(
        lazy(
            RecommendationBConfigPrefsLambda(this),
        ),
    )
    val context: Context = context
    val recommendationConfig: Lazy<ProductRecommendationConfig> =
        lazy(
            RecommendationBConfigLambda(this),
        )
    val recommendationBSource: Lazy<RecommendationConfigHelper> = lazy(
        RecommendationBSourceTypeLambda(this),
    )
    val recommendationBEnabled: Lazy<Boolean> = lazy(
        RecommendationBEnabledLambda(this),
    )

    /**
     * Builds a product source from the parsed source type and the activity context, then asks it
     * for recommendations.
     */
    suspend fun getRecommendProducts(solroNo: SalePageWrapper): RecommendProductsResult {
        val result =
            RecommendationConfigHelper.createRecommendProductSource(recommendationBSource.value, context)?.fetchRecommendProducts(
                solroNo,
            )
        // Returns an empty result instead of null when no source is built or the source returns
        // null.
        return result ?: RecommendProductsResult()
    }
}
