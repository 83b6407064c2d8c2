/*
 * Turns optional LINE joining reward data into one banner string. getBannerText checks hasCoupons
 * first. It then reads the first coupon's type, price and percent through the companion getters,
 * picks a discount phrase by type and wraps it in the banner template. Cases it cannot describe
 * fall back to the no-campaign message. The getters are @JvmStatic, so Java can call them without
 * going through the companion.
 */
package app.evlalin.privacy

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.handlers.StringResources
import app.renrovex.PriceUtils
import price.PriceFormat
import com.torlanix.data.model.brivanor.LineDiscountTypeDef
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData
import java.math.BigDecimal

// Builds the banner text describing the LINE joining reward coupon.
@StabilityInferred(parameters = 0)
internal class LineRewardTextProvider(
    private val context: Context,
    private val rewardInfo: LineJoiningRewardInfoData?
) {

    // False only when the coupon list is present and empty.
    fun hasCoupons(): Boolean {
        // A null anywhere in this chain counts as having coupons, so missing data goes on to the
        // getters, where the type resolves to Unknown.code.
        val rewards = rewardInfo
            ?.lineReward
            ?.lineJoiningReward
            ?.eCouponList ?: return true
        return rewards.isNotEmpty()
    }

    fun getBannerText(): String {
        // This must run before the getters, because their get(0) would throw on the empty list
        // that this check excludes.
        if (!hasCoupons()) {
            return context.getString(
                StringResources.brivanor_banner_take_line_coupon_msg_when_no_campaign
            )
        }

        val discountType = getDiscountType(rewardInfo)
        val discountPrice = getDiscountPrice(rewardInfo)
        val discountPercent = getDiscountPercent(rewardInfo)

        // A code not matched by the listed types returns the no-campaign message directly and
        // never reaches the outer template.
        val discountMsg = when (LineDiscountTypeDef.from(discountType)) {
            LineDiscountTypeDef.ByPrice -> {
                // Price coupons show only the amount, formatted with isCompact set.
                PriceFormat.from(discountPrice)
                    .apply { isCompact = true }
                    .toString()
            }

            LineDiscountTypeDef.ByPercent -> {
                // The percent is converted to Double for PriceUtils.formatDecimal and fills the
                // number template, and the percent suffix string is appended after it.
                val discountPercentStr = discountPercent?.let {
                    PriceUtils.formatDecimal(it.toDouble())
                }
                String.format(
                    context.getString(
                        StringResources.brivanor_line_binding_percent_coupon_number
                    ),
                    discountPercentStr
                ) + context.getString(
                    StringResources.brivanor_line_binding_percent_coupon
                )
            }

            LineDiscountTypeDef.Gift -> {
                context.getString(StringResources.brivanor_line_binding_gift_coupon)
            }

            // Every free-shipping variant shares one message.
            LineDiscountTypeDef.FreeShippingByPrice,
            LineDiscountTypeDef.FreeShippingByPercent,
            LineDiscountTypeDef.FreeShipping -> {
                context.getString(StringResources.brivanor_line_binding_shipping_coupon)
            }

            else -> {
                return context.getString(
                    StringResources.brivanor_banner_take_line_coupon_msg_when_no_campaign
                )
            }
        }

        return String.format(
            context.getString(StringResources.brivanor_banner_take_line_coupon_msg),
            discountMsg
        )
    }

    companion object {
        @JvmStatic
        fun getDiscountType(
            data: LineJoiningRewardInfoData?
        ): Int {
            // Each getter reads only the first coupon; a null link gives Unknown.code here and
            // null in the other two getters.
            return data?.lineReward
                ?.lineJoiningReward
                ?.eCouponList
                ?.get(0)
                ?.discountTypeDef ?: LineDiscountTypeDef.Unknown.code
        }

        @JvmStatic
        fun getDiscountPrice(
            data: LineJoiningRewardInfoData?
        ): BigDecimal? {
            return data?.lineReward
                ?.lineJoiningReward
                ?.eCouponList
                ?.get(0)
                ?.discountPrice
        }

        @JvmStatic
        fun getDiscountPercent(
            data: LineJoiningRewardInfoData?
        ): BigDecimal? {
            return data?.lineReward
                ?.lineJoiningReward
                ?.eCouponList
                ?.get(0)
                ?.discountPercent
        }
    }
}
