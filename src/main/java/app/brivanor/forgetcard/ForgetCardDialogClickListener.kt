/*
 * Handles a dialog button click based on the action code. Code 0 tells a
 * ForgetMemberCardFragment's view model to navigate back. Any other code routes from a
 * CouponMainActivityV2 to the coupon list.
 */
package app.brivanor.forgetcard

import android.content.DialogInterface
import app.coupon.ui.WithInfoAnimationLambda
import app.route.coupon.ECouponDialog
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2

class ForgetCardDialogClickListener(val target: Any, val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> (target as ForgetMemberCardFragment).getViewModel().navigateBack()
            else -> {
                val activity = target as CouponMainActivityV2
                val meta = ECouponDialog.couponListRoute()
                // The animation info is attached before navigate is called, so the navigation can
                // use it.
                meta.withInfo(WithInfoAnimationLambda.instance)
                meta.navigate(activity, null)
            }
        }
    }
}
