/*
 * Turns a config's source text into a source constant and fetches that source's products for a
 * sale page, sending the constant's name to the API and into tracking.
 */
package recommendation

import android.content.Context
import app.webapi.continuation.ApiClientProvider
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import recommendproduct.RecommendProductsResult

/**
 * The sources of recommended products: ViewAlsoView (viewed with the sale page), BuyAlsoBuy
 * (bought with it); Unknown for a source the app does not know, which shows nothing.
 */
enum class RecommendationConfigHelper {
    /**
     * Names are sent as they are, so renaming a constant changes the request.
     */
    ViewAlsoView,
    BuyAlsoBuy,
    Unknown;

    /** Fetches a source's products for a sale page. */
    class RecommendProductSource(private val source: RecommendationConfigHelper) {
        /** The products recommended with the sale page; null when the shop gives none. */
        suspend fun fetchRecommendProducts(salePage: SalePageWrapper): RecommendProductsResult? {
            // Retrofit's body() is null for an unsuccessful response, so an HTTP error gives null.
            val result = ApiClientProvider.getSalePageApi().getRecommendProducts(salePage.salePageId, source.name).body()
                ?: return null
            // Tracking pairs the source name with the answer's requestId and the sale page id.
            return result.copy(trackingInfo = RecommendProductTrackingInfo(source.name, result.requestId, salePage.salePageId))
        }
    }

    /**
     * parseSourceType ignores case and skips Unknown: "buyalsobuy" gives BuyAlsoBuy, while
     * "unknown", "" or null fall back to Unknown.
     */
    companion object {
        /** The source named sourceType; Unknown for null or a name the app does not know. */
        @JvmStatic
        fun parseSourceType(sourceType: String?): RecommendationConfigHelper =
            entries.firstOrNull { it != Unknown && it.name.equals(sourceType, true) } ?: Unknown

        @JvmStatic
        fun isRecommendationEnabled(source: RecommendationConfigHelper): Boolean = source != Unknown

        /** What fetches source's products; null for Unknown. */
        @JvmStatic
        fun createRecommendProductSource(source: RecommendationConfigHelper, context: Context): RecommendProductSource? =
            if (isRecommendationEnabled(source)) RecommendProductSource(source) else null
    }
}
