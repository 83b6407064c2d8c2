/*
 * Supplies the lazy values of the two recommendation repos. The A and B lambdas differ only in
 * their owner type, and each reads the shared preferences or the saved config through its owner.
 * Both config lambdas go through savedRecommendationConfig, so A and B always read the same stored
 * JSON under the same key.
 */
package com.torlanix.product

import android.content.SharedPreferences
import com.torlanix.base.config.SharedPreferencesProvider
import json.JsonSerializers
import recommendation.ProductRecommendationConfig

/** The preferences the welcome flow saves the product recommendation config in. */
class RecommendationAConfigPrefsLambda(private val owner: ProductPageRecommendARepo) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences = SharedPreferencesProvider(owner.context).prefs.value
}

/** The preferences the welcome flow saves the product recommendation config in. */
class RecommendationBConfigPrefsLambda(private val owner: ProductPageRecommendBRepo) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences = SharedPreferencesProvider(owner.context).prefs.value
}

/** The saved product recommendation config; an empty one (all off) when none is saved. */
class RecommendationAConfigLambda(private val owner: ProductPageRecommendARepo) : () -> ProductRecommendationConfig {
    override fun invoke(): ProductRecommendationConfig = savedRecommendationConfig(owner.configPrefs)
}

/** The saved product recommendation config; an empty one (all off) when none is saved. */
class RecommendationBConfigLambda(private val owner: ProductPageRecommendBRepo) : () -> ProductRecommendationConfig {
    override fun invoke(): ProductRecommendationConfig = savedRecommendationConfig(owner.configPrefs)
}

/** The key SaveProductRecommendationConfig saves the config's JSON under. */
const val RECOMMENDATION_CONFIG_KEY = "com.torlanix.product.recommedation.config"

/**
 * The stored string is parsed as JSON with the app's Gson. A missing key, a string that fails to
 * parse, or a parse that yields null all fall back to a default-constructed config, so callers
 * never get null.
 */
internal fun savedRecommendationConfig(prefs: SharedPreferences): ProductRecommendationConfig =
    prefs.getString(RECOMMENDATION_CONFIG_KEY, null)
        ?.let { runCatching { JsonSerializers.gson.fromJson(it, ProductRecommendationConfig::class.java) }.getOrNull() }
        ?: ProductRecommendationConfig()
