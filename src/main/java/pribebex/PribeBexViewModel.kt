/*
 * Carries the exchange list screen, the coupon service and the disposable helper as public fields,
 * and defines the subscriber that paints a finished load onto that screen. On success the
 * subscriber hides progress, stores and shows the total balance, and shows the earliest-expiring
 * points and their date. It then shows either the empty view or the coupon list.
 */
package pribebex

import android.view.View
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity
import formatting.PointFormatter
import util.CompositeDisposableHelper
import java.math.BigDecimal

/** The exchange list's state: its screen, the coupon calls and the screen's subscriptions (ended when it stops). */
class PribeBexViewModel(
    @JvmField val activity: PribeBexExchangeListActivity,
    @JvmField val couponService: CouponService,
    @JvmField val holder: CompositeDisposableHelper,
) {
    /** Shows a load of the points and coupons on the screen; a failed load offers to reload or go back. */
    open class DefaultPointBalanceSubscriber {
        open fun onSuccess(viewModel: PribeBexViewModel, result: DefaultPointBalance) {
            val activity = viewModel.activity
            // A missing total counts as zero, so both the presenter's balance and the balance text
            // get 0 rather than null.
            val total = result.balance.totalBalancePoint ?: BigDecimal.ZERO
            activity.progressBar.visibility = View.GONE
            activity.exchangePresenter.balance = total
            activity.totalPointText.text = PointFormatter.format(total)
            // With no earliest-expiring entry, zero points and a null date are shown.
            activity.showEarliestExpirationPoint(result.balance.earliestExpirationPoint?.balancePoint ?: BigDecimal.ZERO)
            activity.showEarliestExpireDate(result.balance.earliestExpirationPoint?.expireDate)
            if (result.coupons.isEmpty()) {
                activity.showEmptyView()
            } else {
                // Visibility is set explicitly in both directions, so the result does not depend
                // on what an earlier load left on screen.
                activity.emptyLayout.visibility = View.GONE
                activity.recyclerView.visibility = View.VISIBLE
                activity.exchangeAdapter.setCoupons(result.coupons)
            }
        }

        open fun onError(viewModel: PribeBexViewModel, error: Throwable) {
            viewModel.activity.progressBar.visibility = View.GONE
            viewModel.activity.showErrorDialog()
        }
    }
}
