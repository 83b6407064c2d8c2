/*
 * Handles the confirming dialog button for exchanging points for a coupon. It shows the activity's
 * progress bar, sends the exchange request with the coupon's store details and the use-type
 * filter, and hands the mapped result to a callback. The request's disposable is added to the view
 * model's holder with the other subscriptions.
 */
package pribebex

import android.content.DialogInterface
import android.view.View
import com.torlanix.module.coupon.service.CouponService.UseType as CouponFilter
import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity
import com.torlanix.retrofit.TorlaNixApiClient
import service.ExchangeResultParser as ResponseMapper
import io.reactivex.disposables.Disposable
import app.vallelor.Coupon2 as CouponPoint
import app.handlers.FlowableComposer
import app.handlers.ResultMapFunction as ResultMapper
import app.coupon.detail.CouponDetailSubscriber as ExchangeCouponSubscriber

class ExchangePointClickListener(
        val activity: PribeBexExchangeListActivity,
        val coupon: CouponPoint,
        val couponFilter: CouponFilter) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The presenter must already be set, and its holder must be the exchange list activity, or
        // the cast on the next line fails.
        val loader = activity.exchangePresenter!!
        (loader.holder as PribeBexExchangeListActivity).progressBar.visibility = View.VISIBLE
        // The string form is both sent with the request and given to the callback, so both see the
        // same filter.
        val filter = couponFilter.toString()

        coupon.run {
            // Store fields come from the coupon's location; with no location, all three are sent
            // as null.
            val storeId: String?
            val storeName: String?
            val giftMemberPeriodDays: Int?
            if (location != null) {
                storeId = location!!.outerLocationCode
                storeName = location!!.name
                // a missing or non-positive period is sent as null
                giftMemberPeriodDays = this.smallOrderAutoOverDelivery?.takeIf { it > 0 }
            } else {
                storeId = null
                storeName = null
                giftMemberPeriodDays = null
            }
            val callback = ExchangeCouponCallback(loader, this, filter)
            val viewModel = loader.viewModel
            val couponService = viewModel.couponService
            val apiContext = couponService.apiHelper
            // Failures reach the shared API error handler before the subscriber; successful
            // responses are mapped before the subscriber passes them to the callback.
            val disposable: Disposable = FlowableComposer.compose(
                    TorlaNixApiClient.couponApi.exchangePointCoupon(couponService.shopId, couponId, apiContext.guid,
                            giftMemberPeriodDays, storeId, storeName, filter))
                    .doOnError(apiContext.errorHandler)
                    .map(ResultMapper(ResponseMapper.INSTANCE, 1))
                    .subscribeWith(ExchangeCouponSubscriber(callback))
            viewModel.holder.add(disposable)
        }

    }

}
