/*
 * Handles the result of exchanging points for one coupon. Both paths hide the progress bar first.
 * Success then opens the exchange view with a navigator to the member's coupon list, and an error
 * shows a dialog.
 */
package pribebex

import android.view.View
import app.vallelor.Coupon2
import app.vallelor.ValleLorPoint
import callback.CouponCallbacks
import com.torlanix.module.coupon.service.ExchangeCouponException
import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity
import exchange.PointExchangeView
import ui.dialog.DialogUtils

/**
 * What exchanging points for coupon (to use as filter says) gave on the exchange list: the result
 * with the way to the member's coupons, the shop's refusal (e.g. too few points), or the load error.
 */
class ExchangeCouponCallback(
    private val loader: PribeBexLoader,
    private val coupon: Coupon2,
    private val filter: String,
) : CouponCallbacks.CouponPointBindCallback {
    /**
     * The cast runs on every read and throws if the loader's holder is not the exchange list
     * activity.
     */
    private val activity get() = loader.holder as PribeBexExchangeListActivity

    override fun onSuccess(result: ValleLorPoint?) {
        activity.progressBar.visibility = View.GONE
        PointExchangeView(activity, coupon, result, CouponListNavigator(activity)).show()
    }

    override fun onError(throwable: Throwable?) {
        activity.progressBar.visibility = View.GONE
        // Only the exchange exception carries a message meant for display; any other throwable,
        // including null, gets the screen's generic error dialog.
        if (throwable is ExchangeCouponException) {
            DialogUtils.showMessageDialog(activity, throwable.displayMessage, null)
        } else {
            activity.showErrorDialog()
        }
    }
}
