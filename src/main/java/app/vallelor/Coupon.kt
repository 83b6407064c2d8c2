/*
 * Keeps one member e-coupon as read-only values copied from a Builder when the coupon is built.
 * Callers chain the Builder's setters, each returning the same builder, then call build(), which
 * hands the builder to the private constructor. Fields never set keep the Builder's defaults: 0
 * for the three ids, false for the flags and null for everything else.
 */
package app.vallelor

import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.module.coupon.service.CouponService
import java.math.BigDecimal

/** One of the member's e-coupons as the loyalty screens keep it, made with its Builder. */
class Coupon private constructor(b: Builder) {
    /**
     * Each property is read from the builder once, so reassigning a builder field after build()
     * leaves coupons already built unchanged.
     */
    val id = b.id
    val couponId = b.couponId
    val eCouponId = b.eCouponId
    val code = b.code
    val typeDef = b.typeDef
    val eCouponTypeDef = b.eCouponTypeDef
    val discountTypeDef = b.discountTypeDef
    /**
     * Nullable: null means no price was set, which is distinct from BigDecimal.ZERO.
     */
    val discountPrice = b.discountPrice
    val discountPercent = b.discountPercent
    val eCouponMaxDiscountLimit = b.eCouponMaxDiscountLimit
    val eCouponUsingMinPrice = b.eCouponUsingMinPrice
    /**
     * Kept apart from eCouponUsingMinPrice; nothing here ties them, so the flag can be true while
     * the amount is null, or the reverse.
     */
    val hasECouponUsingMinPrice = b.hasECouponUsingMinPrice
    val usingStartDateTime = b.usingStartDateTime
    val usingEndDateTime = b.usingEndDateTime
    val isOnline = b.isOnline
    val isOffline = b.isOffline
    val ticketDisplayText = b.ticketDisplayText
    val isApplicableForSomeProducts = b.isApplicableForSomeProducts
    val imgUrl = b.imgUrl
    val customInfo = b.customInfo
    val crmShopMemberCardName = b.crmShopMemberCardName
    val hasNormalCoupon = b.hasNormalCoupon
    val exchangeLocationId = b.exchangeLocationId
    /**
     * Like hasECouponUsingMinPrice, this flag is set separately from exchangeLocationId, which
     * stays null unless given.
     */
    val isExchangeLocation = b.isExchangeLocation
    val pieceThresholdBalance = b.pieceThresholdBalance
    val exchangeChannelType = b.exchangeChannelType

    class Builder {
        /**
         * Internal so the constructor can read them; code outside the module goes through the
         * setters below.
         */
        internal var id = 0L; internal var couponId = 0L; internal var eCouponId = 0L
        internal var code: String? = null; internal var typeDef: String? = null; internal var eCouponTypeDef: String? = null
        internal var discountTypeDef: String? = null; internal var discountPrice: BigDecimal? = null; internal var discountPercent: BigDecimal? = null
        internal var eCouponMaxDiscountLimit: BigDecimal? = null; internal var eCouponUsingMinPrice: BigDecimal? = null
        internal var hasECouponUsingMinPrice = false; internal var usingStartDateTime: TorlanixDate? = null; internal var usingEndDateTime: TorlanixDate? = null
        internal var isOnline = false; internal var isOffline = false; internal var ticketDisplayText: String? = null
        internal var isApplicableForSomeProducts = false; internal var imgUrl: String? = null; internal var customInfo: String? = null
        internal var crmShopMemberCardName: String? = null; internal var hasNormalCoupon = false; internal var exchangeLocationId: Long? = null
        internal var isExchangeLocation = false; internal var pieceThresholdBalance: Int? = null; internal var exchangeChannelType: CouponService.UseType? = null

        /**
         * Each setter assigns and returns this builder via apply, so calls chain in any order, and
         * a later call for the same field overwrites an earlier one.
         */
        fun id(v: Long) = apply { id = v }
        fun couponId(v: Long) = apply { couponId = v }
        fun eCouponId(v: Long) = apply { eCouponId = v }
        fun code(v: String?) = apply { code = v }
        fun typeDef(v: String?) = apply { typeDef = v }
        fun eCouponTypeDef(v: String?) = apply { eCouponTypeDef = v }
        fun discountTypeDef(v: String?) = apply { discountTypeDef = v }
        fun discountPrice(v: BigDecimal?) = apply { discountPrice = v }
        fun discountPercent(v: BigDecimal?) = apply { discountPercent = v }
        fun eCouponMaxDiscountLimit(v: BigDecimal?) = apply { eCouponMaxDiscountLimit = v }
        fun eCouponUsingMinPrice(v: BigDecimal?) = apply { eCouponUsingMinPrice = v }
        fun hasECouponUsingMinPrice(v: Boolean) = apply { hasECouponUsingMinPrice = v }
        fun usingStartDateTime(v: TorlanixDate?) = apply { usingStartDateTime = v }
        fun usingEndDateTime(v: TorlanixDate?) = apply { usingEndDateTime = v }
        fun isOnline(v: Boolean) = apply { isOnline = v }
        fun isOffline(v: Boolean) = apply { isOffline = v }
        fun ticketDisplayText(v: String?) = apply { ticketDisplayText = v }
        fun isApplicableForSomeProducts(v: Boolean) = apply { isApplicableForSomeProducts = v }
        fun imgUrl(v: String?) = apply { imgUrl = v }
        fun customInfo(v: String?) = apply { customInfo = v }
        fun crmShopMemberCardName(v: String?) = apply { crmShopMemberCardName = v }
        fun hasNormalCoupon(v: Boolean) = apply { hasNormalCoupon = v }
        fun exchangeLocationId(v: Long?) = apply { exchangeLocationId = v }
        fun isExchangeLocation(v: Boolean) = apply { isExchangeLocation = v }
        fun pieceThresholdBalance(v: Int?) = apply { pieceThresholdBalance = v }
        fun exchangeChannelType(v: CouponService.UseType?) = apply { exchangeChannelType = v }
        /**
         * Checks nothing and can run more than once; each call makes a new Coupon from the
         * builder's current values, so two builds around an id(5) call give ids 0 and 5.
         */
        fun build() = Coupon(this)
    }
}
