/*
 * Routes taps on a coupon screen's bottom button to the fragment's presenter or its login dialog.
 * It is built with the action, the fragment and the coupon the button is for.
 */
package app.coupon.presenter

import android.view.View
import app.vallelor.Coupon2
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import member.FeatureFlags

class CouponBottomButtonClickListener(
    private val bottomBtnAction: CollectAction,
    private val fragment: CouponProductFragment,
    private val coupon: Coupon2
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Collecting needs a signed-in user; otherwise the login dialog is shown instead.
        if (FeatureFlags.isLoggedIn() || bottomBtnAction != CollectAction.COLLECT) {
            // Any action other than COLLECT reaches the presenter whether or not the user is
            // signed in.
            fragment.getPresenter().handleBottomButtonClick(coupon)
        } else {
            fragment.loginDialog.show()
        }
    }
}
