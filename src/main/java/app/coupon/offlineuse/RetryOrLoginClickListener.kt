/*
 * Dialog click listener that either retries or opens login, depending on the action. Action 0
 * relaunches the coupon fetch for a CouponOfflineUseActivity. Any other value dismisses the dialog
 * and routes a LoginRegisterFragment's activity to the login main fragment.
 */
package app.coupon.offlineuse

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.nineyirouter.RouterHelper.Router
import kotlinx.coroutines.launch
import routes.RouteNames

class RetryOrLoginClickListener(
    private val target: Any,
    private val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> {
                val activity = target as CouponOfflineUseActivity
                val viewModel = activity.viewModel
                // The fetch runs in the view model's viewModelScope, so it belongs to the view
                // model rather than to the dialog or this listener. This branch does not dismiss
                // the dialog itself.
                viewModel.viewModelScope.launch {
                    viewModel.fetchCouponData(true)
                }
            }
            else -> {
                // The as cast throws ClassCastException if target is not a LoginRegisterFragment.
                val fragment = target as LoginRegisterFragment
                // This branch requires a non-null dialog, which is dismissed before routing
                // starts.
                dialog!!.dismiss()
                val meta = Router.build(RouteNames.routingLoginMainFragment)
                AbstractLoginFragment.prepareRoute(meta)
                meta.navigate(fragment.requireActivity(), null)
            }
        }
    }
}
