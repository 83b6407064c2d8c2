/*
 * Decides whether recommendation B is on: the config-wide flag, the B placement flag and the
 * helper check on the parsed B source must all pass.
 */
package com.torlanix.product

import recommendation.RecommendationConfigHelper

class RecommendationBEnabledLambda(owner: ProductPageRecommendBRepo) : Function0<Boolean> {
    val owner2 = owner
    override fun invoke(): Boolean {
        // A null anywhere in the chain yields false, and the && operators stop before
        // recommendationBSource is read.
        return owner2.recommendationConfig.value.data?.isEnable == true &&
            owner2.recommendationConfig.value.data?.page?.productPage?.placement?.recommendationB?.isEnable == true &&
            RecommendationConfigHelper.isRecommendationEnabled(
                owner2.recommendationBSource.value,
            )
    }
}
