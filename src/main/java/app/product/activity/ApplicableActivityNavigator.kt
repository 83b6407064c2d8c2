/*
 * Opens the screen that matches a product's applicable activity, then logs a product-page
 * analytics event. Promotions open a special or a normal promotion page, and gifts open a gift
 * page. E-coupons branch again on coupon type: to the full coupon list, a coupon dialog or the
 * point-exchange list. Every other type opens nothing.
 */
package app.product.activity

import analytics.Analytics
import android.content.Context
import com.torlanix.base.router.args.coupon.CouponRouteArgs
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.nineyirouter.RouterHelper
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import coupondialog.ECouponDialog
import couponpage.CouponPage
import coupontypes.CardSwitchItemModel
import formatting.PriceFormat
import routing.ShareHelper
import routes.RouteNames
import resources.ContentDescriptionStrings

object ApplicableActivityNavigator {

    fun routeApplicableActivity(activityDetailModel: ProductApplicableActivityDetailModel, context: Context) {
        // Promotions and gifts convert the id with toInt, while e-coupon dialogs receive it
        // unconverted.
        val id = activityDetailModel.activityId
        when (activityDetailModel.type) {
            ProductApplicableActivityDetailModel.ActivityType.Promotion -> {
                if (activityDetailModel.isSpecial) {
                    ShareHelper.openSpecialPromotion(context, id.toInt(), false)
                } else {
                    ShareHelper.openPromotion(context, id.toInt(), false)
                }
            }
            ProductApplicableActivityDetailModel.ActivityType.Gift -> ShareHelper.openGift(id.toInt(), context)
            ProductApplicableActivityDetailModel.ActivityType.ECoupon -> {
                when (activityDetailModel.couponType) {
                    // Code coupons ignore the activity id and open the whole coupon list filtered
                    // by CouponType.All.
                    CardSwitchItemModel.Code ->
                        CouponRouteArgs(context).toRoute(CouponPage.CouponList, CouponType.All).navigate(context, null)

                    // These three coupon types share one dialog route, built with the same fixed
                    // second argument and origin string.
                    CardSwitchItemModel.OfferBySystem, CardSwitchItemModel.DrawOut, CardSwitchItemModel.OtherOldType ->
                        ECouponDialog.create(id, 0L, "arg_from_other").navigate(context, null)

                    CardSwitchItemModel.PointExchange ->
                        RouterHelper.build(RouteNames.routingPribeBexExchangeListActivity).navigate(context, null)

                    else -> {}
                }
            }
            else -> {}
        }
        // Tracking sits outside the when, so it runs for every type, including types that navigate
        // nowhere. The event label is the activity price passed through PriceFormat.
        Analytics.getInstance().trackEvent(
            context.getString(ContentDescriptionStrings.ga_category_product_page),
            context.getString(ContentDescriptionStrings.ga_action_product_page_applicable_activity),
            PriceFormat.format(activityDetailModel.price)
        )
    }
}
