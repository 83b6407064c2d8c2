/*
 * Sets a flipper page's label and makes the label GONE when the text is null or empty, so no blank
 * badge takes room.
 */
package app.renrovex

import android.view.View
import com.torlanix.ui.BannerFlipperShopHomeView

/** The label of a flipper page (e.g. "Coupon", "Sale"); none hides it. */
object CouponLabel {
    @JvmStatic
    fun setLabel(view: BannerFlipperShopHomeView, label: String?) {
        view.labelView.text = label
        view.labelView.visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
