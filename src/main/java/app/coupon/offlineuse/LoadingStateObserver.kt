/*
 * Maps each loading state to the activity's loading view. Loading makes the view visible, while
 * FinishLoading, any other state and null all hide it through hideLoading.
 */
package app.coupon.offlineuse

import android.view.View
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity

class LoadingStateObserver(
    private val activity: CouponOfflineUseActivity
) : (CouponOfflineUseState?) -> Unit {
    override fun invoke(state: CouponOfflineUseState?) {
        when (state) {
            CouponOfflineUseState.Loading -> {
                // If loadingView is null, the safe call skips showing.
                activity.loadingView?.visibility = View.VISIBLE
            }
            CouponOfflineUseState.FinishLoading -> {
                activity.hideLoading()
            }
            else -> {
                activity.hideLoading()
            }
        }
    }
}
