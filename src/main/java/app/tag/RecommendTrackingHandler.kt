/*
 * Handles a recommended product interaction. It always sends the recommendation tracking for the
 * product, and only when the buy button was pressed does it also open the cart e-coupon loader on
 * the fragment's activity.
 */
package app.tag

import cartecoupon.CartECouponLoader
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import productinfo.ProductInfo
import recommendtracking.ProductCardCallbacks

class RecommendTrackingHandler(private val fragment: TagCategoryFragment) :
    (ProductInfo, RecommendProductTrackingInfo, Boolean) -> Unit {
    override fun invoke(info: ProductInfo, trackingInfo: RecommendProductTrackingInfo, isBuyButtonClicked: Boolean) {
        ProductCardCallbacks.trackRecommend(info, trackingInfo)
        if (isBuyButtonClicked) {
            val loader = CartECouponLoader.create(info.productId, false)
            loader.show(fragment.activity, null)
        }
    }
}
