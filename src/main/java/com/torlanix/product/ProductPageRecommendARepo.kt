/*
 * Reads recommendation A's config from shared preferences and fetches its recommended products for
 * a sale page. Each value is a lazy built by a lambda that holds this repo, so the lambdas read
 * context and configPrefs only on first use, after construction has set them. getRecommendProducts
 * picks its product source from configHelper on every call.
 */
package com.torlanix.product

import android.content.Context
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import configdata.ConfigValueDelegate
import recommendation.ProductRecommendationConfig
import recommendation.RecommendationConfigHelper
import recommendproduct.RecommendProductsResult

/**
 * The product page's recommendation A: its config, source and whether it shows, each computed once
 * on first read.
 */
class ProductPageRecommendARepo(context: ProductPageActivity) {
    val configPrefs by ConfigValueDelegate(lazy(RecommendationAConfigPrefsLambda(this)))
    val context: Context = context
    val recommendationConfig: Lazy<ProductRecommendationConfig> = lazy(RecommendationAConfigLambda(this))
    val configHelper: Lazy<RecommendationConfigHelper> = lazy(RecommendationASourceTypeLambda(this))
    val recommendationAEnabled: Lazy<Boolean> = lazy(RecommendationAEnabledLambda(this))

    /** Never null: an unknown source or a failed fetch gives an empty result. */
    suspend fun getRecommendProducts(salePage: SalePageWrapper): RecommendProductsResult =
        RecommendationConfigHelper.createRecommendProductSource(configHelper.value, context)?.fetchRecommendProducts(salePage)
            ?: RecommendProductsResult()
}
