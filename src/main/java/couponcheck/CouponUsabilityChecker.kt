/*
 * Stateless checks that map a cart coupon's flags and remaining balances to a usability enum. The
 * order of the when branches decides which reason wins when several hold. A null balance counts as
 * zero, which passes; any positive min price balance yields NotAchieveMinPrice.
 */
package couponcheck

import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ShippingCouponDetail
import java.math.BigDecimal

/** Whether the cart can use a coupon, and if not, why; the first reason that holds is given. */
object CouponUsabilityChecker {
    enum class ECouponUsability { PromoCodeFirst, NotMeetRange, NotAchieveMinPrice, Usable }

    enum class ShippingCouponUsability { NotMatchShippingProfile, NotMeetRange, NotAchieveMinPrice, NotAchieveMinPiece, Usable }

    enum class GiftCouponUsability { NotAchieveMinPrice, NoStock, Usable }

    /** An applied promo code comes first: the cart's e-coupons can't be used with it. */
    fun checkECoupon(isFirstLevelPromoCode: Boolean, eCoupon: ECouponDetail): ECouponUsability = when {
        isFirstLevelPromoCode -> ECouponUsability.PromoCodeFirst
        // For example, an e-coupon that is both outside the sale page and short of the minimum
        // price reports NotMeetRange.
        !eCoupon.IsMatchedSalePage -> ECouponUsability.NotMeetRange
        (eCoupon.ECouponMinPriceBalance ?: BigDecimal.ZERO) > BigDecimal.ZERO -> ECouponUsability.NotAchieveMinPrice
        else -> ECouponUsability.Usable
    }

    /**
     * The piece threshold is checked after the price, so a cart short on both reports
     * NotAchieveMinPrice.
     */
    fun checkShippingCoupon(coupon: ShippingCouponDetail): ShippingCouponUsability = when {
        // Only an explicit false fails these two checks; a null flag passes to the next branch.
        coupon.isMatchedShippingProfile == false -> ShippingCouponUsability.NotMatchShippingProfile
        coupon.isMatchedSalePage == false -> ShippingCouponUsability.NotMeetRange
        (coupon.eCouponMinPriceBalance ?: BigDecimal.ZERO) > BigDecimal.ZERO -> ShippingCouponUsability.NotAchieveMinPrice
        (coupon.pieceThresholdBalance ?: 0) > 0 -> ShippingCouponUsability.NotAchieveMinPiece
        else -> ShippingCouponUsability.Usable
    }

    fun checkGiftCoupon(coupon: ECouponDetail): GiftCouponUsability = when {
        (coupon.ECouponMinPriceBalance ?: BigDecimal.ZERO) > BigDecimal.ZERO -> GiftCouponUsability.NotAchieveMinPrice
        // Stock is only looked at once the price is met.
        !coupon.HasStock -> GiftCouponUsability.NoStock
        else -> GiftCouponUsability.Usable
    }
}
