package recommend

import recommendproduct.RecommendProductsResult

/** The product page's second screen's recommendation row while it loads (loading), then with its products (result). */
class ComposeItem(var loading: Boolean = true, var result: RecommendProductsResult? = null)
