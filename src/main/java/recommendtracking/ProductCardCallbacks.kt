/*
 * Sends one select-item analytics event for each recommendation picked.
 */
package recommendtracking

import analytics.Analytics
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import productinfo.ProductInfo

/** What taps on recommended product cards tell analytics. */
object ProductCardCallbacks {
    /** A recommended product was picked: which, and from which recommendation. */
    @JvmStatic
    fun trackRecommend(info: ProductInfo, trackingInfo: RecommendProductTrackingInfo) {
        // The product id goes as text in two arguments and the source in two, with two nulls.
        Analytics.instance.trackSelectItem(trackingInfo.source, trackingInfo.requestId, info.productId.toString(), info.name, null, info.productId.toString(), null, trackingInfo.source)
    }
}
