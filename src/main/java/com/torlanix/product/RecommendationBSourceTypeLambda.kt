/*
 * Reads the B placement's source type from the lazily loaded config and parses it into a
 * RecommendationConfigHelper value.
 */
package com.torlanix.product

import recommendation.RecommendationConfigHelper

class RecommendationBSourceTypeLambda(owner: ProductPageRecommendBRepo) : Function0<RecommendationConfigHelper> {
    val owner2 = owner
    override fun invoke(): RecommendationConfigHelper {
        // This is null when any link in the chain from data to sourceType is missing.
        val sourceType =
            owner2.recommendationConfig.value.data?.page?.productPage?.placement?.recommendationB?.sourceType
        return RecommendationConfigHelper.parseSourceType(sourceType)
    }
}
