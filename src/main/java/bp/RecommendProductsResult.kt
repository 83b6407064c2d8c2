package bp

/** Products a recommendation source gives, under the name the category page's loaders use. */
typealias RecommendProductsResult = recommendproduct.RecommendProductsResult
