/*
 * Turns an upstream value into a view-ready result, with the constructor's kind choosing the
 * mapping. Kind 0 runs the supplied target as a one-argument function and casts its output to VIP
 * display settings. Any other kind treats the input as an e-coupon member list and copies its
 * coupons into app Coupon objects. It has no state beyond the two constructor values, so one
 * instance can be reused for many emissions. A wrong kind or input type fails with a
 * ClassCastException.
 */
package loyaltypoint

import com.torlanix.data.model.ecoupon.ECouponMemberList
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.module.coupon.service.ExchangeChannelTypeConverter
import io.reactivex.functions.Function
import app.vallelor.Coupon

// Kind 0 unwraps the VIP display settings through the given function; any other kind maps the member's e-coupons.
class ECouponListMapper(private val target: Any, private val kind: Int) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                return (target as Function1<Any, Any>).invoke(o) as VIPMemberDisplaySettingsData
            }
            else -> {
                // Only the inner list of the first ECouponList entry is read, and later entries
                // are ignored. If the outer list is null or empty, or its first entry or that
                // entry's inner list is null or empty, an empty list is returned.
                val eCouponMemberList = o as ECouponMemberList
                val shopMemberCoupons: MutableList<Coupon> = ArrayList<Coupon>()

                if (eCouponMemberList.ECouponList != null
                    && !eCouponMemberList.ECouponList.isEmpty()
                    && eCouponMemberList.ECouponList.get(0) != null && eCouponMemberList.ECouponList.get(
                        0
                    ).ECouponList != null && !eCouponMemberList.ECouponList.get(0).ECouponList.isEmpty()
                ) {
                    for (eCoupon in eCouponMemberList.ECouponList.get(0).ECouponList) {
                        // ECouponId feeds both couponId and eCouponId. pieceThreshold is stored as
                        // pieceThresholdBalance. The slave exchange channel type goes through
                        // ExchangeChannelTypeConverter, and every other field is copied unchanged.
                        val shopMemberCoupon: Coupon =
                            Coupon.Builder()
                                .code(eCoupon.Code)
                                .discountPrice(eCoupon.DiscountPrice)
                                .typeDef(eCoupon.TypeDef)
                                .usingEndDateTime(eCoupon.UsingEndDateTime)
                                .usingStartDateTime(eCoupon.UsingStartDateTime)
                                .couponId(eCoupon.ECouponId)
                                .eCouponId(eCoupon.ECouponId)
                                .eCouponMaxDiscountLimit(eCoupon.ECouponMaxDiscountLimit)
                                .eCouponUsingMinPrice(eCoupon.ECouponUsingMinPrice)
                                .hasECouponUsingMinPrice(eCoupon.HasECouponUsingMinPrice)
                                .isOffline(eCoupon.IsOffline)
                                .isOnline(eCoupon.IsOnline)
                                .discountTypeDef(eCoupon.DiscountTypeDef)
                                .discountPercent(eCoupon.DiscountPercent)
                                .eCouponTypeDef(eCoupon.ECouponTypeDef)
                                .ticketDisplayText(eCoupon.TicketDisplayText)
                                .isApplicableForSomeProducts(eCoupon.IsApplicableForSomeProducts)
                                .imgUrl(eCoupon.ImgUrl)
                                .customInfo(eCoupon.CustomInfo)
                                .crmShopMemberCardName(eCoupon.CrmShopMemberCardName)
                                .id(eCoupon.Id)
                                .hasNormalCoupon(eCoupon.isHasNormalCoupon)
                                .exchangeLocationId(eCoupon.ExchangeLocationId)
                                .isExchangeLocation(eCoupon.IsExchangeLocation)
                                .pieceThresholdBalance(eCoupon.pieceThreshold)
                                .exchangeChannelType(ExchangeChannelTypeConverter.convert(eCoupon.ECouponSlaveExchangeChannelType))
                                .build()
                        shopMemberCoupons.add(shopMemberCoupon)
                    }
                }

                // Returned as Any, so callers must cast it back to a list of Coupon.
                return shopMemberCoupons
            }
        }
    }
}
