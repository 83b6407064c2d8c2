/*
 * Loads the point balance and the exchangeable list together and passes the combined result to the
 * view model. holder and viewModel are lateinit and must be assigned before loadPoints is called.
 * holder must also be the exchange list activity, since its progress bar is shown first.
 */
package pribebex

import android.view.View
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.PointBalanceCombiner
import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.WebApiService
import com.torlanix.utils.ComposeTransformer
import io.reactivex.Flowable
import app.handlers.FlowableComposer
import java.math.BigDecimal

class PribeBexLoader {

    lateinit var holder: CompositeDisposableHolder
    lateinit var viewModel: PribeBexViewModel
    @JvmField var balance: BigDecimal? = null

    fun loadPoints() {
        (holder as PribeBexExchangeListActivity).progressBar.visibility = View.VISIBLE

        // An empty anonymous subclass, so the default subscriber behaviour is used as is.
        val subscriber: PribeBexViewModel.DefaultPointBalanceSubscriber = object : PribeBexViewModel.DefaultPointBalanceSubscriber() {
        }

        val couponService: CouponService = viewModel.couponService
        val apiContext = couponService.apiHelper
        val service: WebApiService = TorlaNixApiClientV2.webApiService()
        val shopId: Int = couponService.shopId

        val totalBalancePoint = service
                .getLoyaltyPoints(shopId, null)
                .compose(ComposeTransformer())

        // Only the list request is routed through the API error handler here.
        val showList = FlowableComposer.compose(TorlaNixApiClient.couponApi.getEPribeBexList(shopId))
                .doOnError(apiContext.errorHandler)

        // combineLatest joins the latest balance with the latest list through the combiner. single
        // then takes the one combined value, falls back to an empty balance and an empty list when
        // none arrives, and signals an error if more than one arrives.
        Flowable.combineLatest(totalBalancePoint,
                showList, PointBalanceCombiner(couponService))
                .single(DefaultPointBalance(TotalBalancePointData(), ArrayList()))
                .subscribeWith(PointBalanceSubscriber(viewModel, subscriber))
                .run { viewModel.holder.add(this) }
    }


}
