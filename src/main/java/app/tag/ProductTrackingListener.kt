/*
 * On a product card click, logs an analytics event for the product, then opens the cart e-coupon
 * loader for it on the fragment's activity.
 */
package app.tag

import analytics.Analytics
import cartecoupon.CartECouponLoader
import com.torlanix.category.tagcategory.TagCategoryFragment
import productcardlistener.ProductCardListener
import productinfo.ProductInfo

class ProductTrackingListener(private val fragment: TagCategoryFragment) : ProductCardListener {
    override fun onProductClick(position: Int, info: ProductInfo) {
        // Both label strings are null when the fragment has no context. The click position is not
        // used.
        Analytics.getInstance().trackEvent(
            fragment.context?.getString(
                app.c2cwarehouseproduct.R.string.fa_product
            ),
            info.productId.toString(),
            info.name,
            fragment.context?.getString(app.c2cwarehouseproduct.R.string.fa_tag_category),
            null,
            null
        )

        CartECouponLoader.create(info.productId, false).show(fragment.activity, null)
    }
}
