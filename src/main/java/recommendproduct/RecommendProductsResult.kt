package recommendproduct

import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import productcard.ProductCardItem

/** Products a recommendation source gives: the answer's id, its products, tracking and request id. */
data class RecommendProductsResult(
    val id: String = "",
    val products: List<ProductCardItem> = emptyList(),
    val trackingInfo: RecommendProductTrackingInfo = RecommendProductTrackingInfo(),
    val requestId: String = "",
)
