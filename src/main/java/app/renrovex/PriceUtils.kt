/*
 * Builds coupon discount texts: money amounts go through PriceFormat with currency, and
 * percentages and plain numbers go through DecimalFormat("0.##"). That format keeps at most two
 * decimals (3.14159 gives "3.14") and uses the default locale's decimal separator. A coupon type
 * string maps to a CouponType by a case-insensitive name match, or to null when none matches;
 * getCouponType only delegates to toCouponType.
 */
package app.renrovex

import android.content.Context
import com.torlanix.R
import com.torlanix.data.model.ecoupon.ECouponDetail
import priceformat.PriceFormat
import java.text.DecimalFormat

/** The texts of a coupon's discount: the amount it takes off, its most, and percentages. */
object PriceUtils {
    /**
     * DiscountPrice, formatted with currency, is inserted into the discount amount string
     * resource.
     */
    fun getDiscountText(context: Context, eCoupon: ECouponDetail): String =
        context.getString(R.string.shoppingcart_coupon_discount_amount, PriceFormat.of(eCoupon.DiscountPrice).apply { withCurrency = true }.toString())

    /**
     * Returns only the formatted limit with currency, with no string resource around it.
     */
    fun getMaxDiscountLimitText(context: Context, eCoupon: ECouponDetail): String =
        PriceFormat.of(eCoupon.ECouponMaxDiscountLimit).apply { withCurrency = true }.toString()

    /** A percentage off, e.g. 10.0 gives "10%". */
    fun formatPercent(percent: Double, context: Context): String =
        context.getString(R.string.shoppingcart_coupon_percent, DecimalFormat("0.##").format(percent))

    /** A number without trailing zeros: 8.0 gives "8", 8.5 gives "8.5". */
    @JvmStatic
    fun formatDecimal(value: Double): String = DecimalFormat("0.##").format(value)

    /** The way a coupon of this type is collected, as toCouponType. */
    fun getCouponType(couponType: String?): com.torlanix.base.config.CouponType? = toCouponType(couponType)

    /** The way a coupon of this type is collected; null for a type that has none. */
    fun toCouponType(couponType: String?): com.torlanix.base.config.CouponType? =
        com.torlanix.base.config.CouponType.entries.firstOrNull { it.name.equals(couponType, ignoreCase = true) }
}
