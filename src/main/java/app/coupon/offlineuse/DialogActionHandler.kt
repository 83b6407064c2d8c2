/*
 * Dialog click listener whose target type depends on the integer action. Action 0 finishes a
 * CouponOfflineUseActivity. Action 1 dismisses the dialog and routes a LoginRegisterFragment's
 * activity to the login main fragment. Any other value runs an AddToCartState.ContinueAction's
 * continue callback.
 */
package app.coupon.offlineuse

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.nineyirouter.RouterHelper.Router
import routes.RouteNames
import salepage.ui.AddToCartState

class DialogActionHandler(
    private val target: Any,
    private val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Each branch casts target with as, so pairing an action with a target of another type
        // throws ClassCastException.
        when (action) {
            0 -> {
                val activity = target as CouponOfflineUseActivity
                activity.finish()
            }
            1 -> {
                val fragment = target as LoginRegisterFragment
                // Action 1 requires a non-null dialog.
                dialog!!.dismiss()
                val meta = Router.build(RouteNames.routingLoginMainFragment)
                // The route meta is passed through AbstractLoginFragment.prepareRoute before
                // navigate is called with the fragment's activity.
                AbstractLoginFragment.prepareRoute(meta)
                meta.navigate(fragment.requireActivity(), null)
            }
            else -> {
                // The state must be a ContinueAction; any other AddToCartState fails the second
                // cast.
                val value = target as AddToCartState
                (value as AddToCartState.ContinueAction).continueCallBack.invoke()
            }
        }
    }
}
