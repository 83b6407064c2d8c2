/*
 * Shows up to three loyalty tiles, for points, store credit and stamp points, each one gated by
 * its own flag, inside a Compose list. bind builds one tile or null per kind, and listOfNotNull
 * drops the hidden ones. The remaining list goes to LoyaltyInfoList, and each tile's click opens
 * its own destination.
 */
package app.brivanor.viewholder

import android.view.View
import app.R
import com.torlanix.utils.AppUtils
import composeutils.ComposeUtils
import databinding.MemberLoyaltyInfoBinding
import java.math.BigDecimal
import links.JsonSerializers
import loyaltyinfo.LoyaltyInfoList
import member.MemberCardSource
import brivanor.BrivaNorViewHolder
import navigation.BundleRouter
import price.PriceFormat
import promotion.MemberLoyaltyInfoData
import router.RouteFactory
import utils.PointFormatter

class MemberLoyaltyInfoViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {

    private val binding = MemberLoyaltyInfoBinding.bind(itemView)

    private val context = itemView.context

    override fun bind(data: MemberCardSource) {
        when (data) {
            is MemberLoyaltyInfoData -> {
                val loyaltyPoint = data.myPoint
                val loyaltyInfoSettings = data.settings

                // The order of the entries sets the display order: points, then store credit, then
                // stamps.
                val brivaNorLoyaltyInfoList = listOfNotNull(
                    // point
                    if (loyaltyInfoSettings.IsShowLoyaltyPointInfo) {
                        val title = context.getString(R.string.member_loyalty_point_my_point)
                        // A missing point value shows as a single dash.
                        val loyaltyPointFormatted = loyaltyPoint?.run { PointFormatter.format(this) } ?: "-"
                        // The sub-line is built only when isShowPointsToDollars is set; otherwise
                        // it is null. A null or negative amount falls back to slash, symbol, dash;
                        // for example, -1 gives "/" + symbol + "-", while 0 is kept and formatted.
                        val pointsToDollarsFormatted =
                            if (loyaltyInfoSettings.isShowPointsToDollars) {
                                data.pointsToDollars?.takeIf { pointToDollars ->
                                    pointToDollars >= BigDecimal.ZERO
                                }?.let { pointsToDollars ->
                                    "/" + PriceFormat.builder(pointsToDollars)
                                        .withPrefix(true)
                                        .toString()
                                } ?: ("/" + PriceFormat.symbol() + "-")
                            } else null

                        BrivaNorLoyaltyInfo(
                            title = title,
                            point = loyaltyPointFormatted,
                            subPoint = pointsToDollarsFormatted,
                            onClickListener = {
                                RouteFactory.loyaltyPointRoute()
                                    .navigate(context, null)
                            },
                        )
                    } else {
                        null
                    },
                    if (data.isShowStoreCredit) {
                        val title = context.getString(R.string.my_store_credit)
                        // Missing credit shows the symbol, a space and a dash, unlike the points
                        // sub-line fallback, which has no space.
                        val price = data.storeCredit?.let { price ->
                            PriceFormat.builder(price)
                                .withPrefix(true)
                                .toString()
                        } ?: run {
                            "${PriceFormat.symbol()} -"
                        }

                        BrivaNorLoyaltyInfo(
                            title = title,
                            point = price,
                            onClickListener = {
                                val uri = JsonSerializers.memberStoreCreditUrl()
                                AppUtils.openUrl(context, uri, false)
                            },
                        )
                    } else {
                        null
                    },
                    if (data.isShowStampPoint) {
                        val title = context.getString(R.string.member_my_stamp_point)
                        // A missing stamp count still uses the unit string, with a dash in place
                        // of the number.
                        val point = data.stampPoint?.let { point ->
                            context.getString(R.string.member_stamp_point_unit, PointFormatter.format(point))
                        } ?: run {
                            context.getString(R.string.member_stamp_point_unit, "-")
                        }

                        BrivaNorLoyaltyInfo(
                            title = title,
                            point = point,
                            onClickListener = {
                                BundleRouter.create("com.torlanix.base.router.args.StampPointPageWebFragment")
                                    .navigate(context, null)
                            },
                        )
                    } else {
                        null
                    },
                )

                // The Compose content is set again on every bind, so the list shows the data of
                // the latest bind.
                ComposeUtils.setComposeContent(binding.composeView) {
                    LoyaltyInfoList(
                        loyaltyInfoList = brivaNorLoyaltyInfoList,
                    )
                }
            }
        }
    }
}
