/*
 * Supplies coupon-exclusion rows and the exclusion message strings for the sale page.
 * createExcludeItemView builds one row from a layout and sets its text without adding it to this
 * view. Each string property reads resources again on every access and keeps no copy.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.salepage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import app.shoppingcart.registration.IdResources
import app.shoppingcart.registration.ShoppingCartLayouts
import app.shoppingcart.registration.StringResourceIds
import app.handlers.StringResources

@StabilityInferred(parameters = 1)
class CouponExclusionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, 0) {

    /**
     * Inflates a new, unattached row on each call; the caller decides where to add it.
     */
    @VisibleForTesting
    fun createExcludeItemView(description: String): View {
        return inflate(context, ShoppingCartLayouts.shoppingcart_saleitem_coupon_exclusion_item, null).apply {
            findViewById<TextView>(IdResources.exclude_ecoupon_text).text = description
        }
    }

    /**
     * Reads the resource on each access, so the value follows the current configuration; the four
     * properties below work the same way.
     */
    @VisibleForTesting
    val productPlusExcludeECouponDiscountSelected: String
        get() = resources.getString(StringResources.product_plus_exclude_ecoupon_discount_selected)

    @VisibleForTesting
    val productPlusExcludeECouponDiscountString: String
        get() = resources.getString(StringResources.product_plus_exclude_ecoupon_discount)

    @VisibleForTesting
    val salePageUseECouponNotPromotion: String
        get() = resources.getString(StringResourceIds.shoppingcart_salepage_use_ecoupon_not_promotion)

    @VisibleForTesting
    val salePageUsePromoCodeNotPromotion: String
        get() = resources.getString(StringResourceIds.shoppingcart_salepage_use_promo_code_not_promotion)

    @VisibleForTesting
    val salePageUsePromotionNoECoupon: String
        get() = resources.getString(StringResourceIds.shoppingcart_salepage_use_promotion_not_ecoupon)
}
