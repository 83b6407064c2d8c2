package recommendproduct

import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import productcard.ProductCardItem

/** Products a recommendation source gives: the answer's id, its products, tracking and request id. */
data class RecommendProductsResult(
    val id: String = "",
    val products: List<ProductCardItem> = emptyList(),
    val trackingInfo: RecommendProductTrackingInfo = RecommendProductTrackingInfo(),
    val requestId: String = "",
    /** The list's title, its "more" button's text and the source its products come from. */
    val title: String = "",
    val moreText: String = "",
    val source: String = "",
) {
    /** Its products, as the product page's second screen reads them. */
    val items: List<ProductCardItem> get() = products
}
