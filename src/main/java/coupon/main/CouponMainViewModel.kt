/*
 * Maps an action string to a coupon tab and publishes it, together with a controller value,
 * through state.
 */
package coupon.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.presenter.AppScheme
import app.presenter.DrawableRes

class CouponMainViewModel : ViewModel() {
    val state = MutableLiveData<DrawableRes>()

    /**
     * "ecouponhistory" maps to History and "myecoupon" to MyCoupon. Anything else, null included,
     * maps to CouponList, and a null controller becomes "ecoupon".
     */
    fun updateTabState(action: String?, controller: String?) {
        val tab = when (action) {
            "ecouponhistory" -> AppScheme.History
            "myecoupon" -> AppScheme.MyCoupon
            else -> AppScheme.CouponList
        }
        val extra = controller ?: "ecoupon"
        // Uses setValue, so this must be called on the main thread.
        state.value = DrawableRes(tab, extra)
    }
}
