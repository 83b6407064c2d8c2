/*
 * Renders a shipping coupon into the detail view. It builds a limitation section from the coupon
 * description, a shipping-method section and a fixed use-range section, then adds point and
 * postage info. Online voucher info is always rendered in its offline form, no buy buttons are
 * set, and the bottom bar is hidden.
 */
package app.coupon.detail

import android.view.View
import com.torlanix.data.model.ecoupon.ShippingCouponDiscountType
import priceformat.PriceFormat
import resources.CouponStrings
import ui.CouponDescriptionFormatter
import java.math.BigDecimal

internal class ShippingCouponBinder(
    val view: CouponDetailView2,
) : CouponDetailRenderer {

    override fun render(contentView: View) = with(view) {
        ifHaveToolbar = false
        setLogo()
        setCouponBtn()
        setPrice()

        val limitation = context.getString(CouponStrings.detail_item_title_limitation)
        var content = CouponDescriptionFormatter(context).getDescription(coupon)

        // A missing coupon or cap counts as zero, which means no upper-bound line is added.
        val maxDiscountLimit = coupon?.getECouponMaxDiscountLimit() ?: BigDecimal.ZERO
        val isPercent = ShippingCouponDiscountType.from(coupon?.shippingDiscountType) == ShippingCouponDiscountType.FreeShippingByPercent
        // The upper-bound line is added only for percent-based free shipping with a positive cap.
        // For example, a cap of 50 appends the formatted price with its symbol on a new line after
        // the description, while a cap of 0 appends nothing.
        val upperBoundLimit = if (isPercent && maxDiscountLimit > BigDecimal.ZERO) {
            val formatter = PriceFormat.Companion.from(maxDiscountLimit)
            formatter.isShowSymbol = true
            context.getString(
                CouponStrings.coupon_shipping_coupon_upper_bound_limit,
                formatter.toString()
            )
        } else {
            ""
        }

        if (upperBoundLimit.isNotEmpty()) {
            content += "\n$upperBoundLimit"
        }

        setNoticeContainer(content, limitation)

        val title = context.getString(CouponStrings.coupon_detail_page_shipping_method)
        setNoticeContainer(coupon.shippingMethod, title)

        // Passes false whatever isOnline holds, so shipping coupons always get the offline form of
        // this section.
        setOnlineEcoucherInfo(false)

        val title2 = context.getString(CouponStrings.detail_item_title_use_range)
        val useRange = context.getString(CouponStrings.coupon_detail_item_content_shipping_coupon_use_range)
        setNoticeContainer(useRange, title2)

        setCalBtnText()
        setExchangePoint()
        setPostage()

        // Hidden for shipping coupons; this binder never sets online or offline buttons.
        containerBar.visibility = View.GONE
        showView(contentView)
    }

}
