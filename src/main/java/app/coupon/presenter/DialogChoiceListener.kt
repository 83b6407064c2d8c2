/*
 * Dialog button listener whose action depends on kind and on the real type of host; the dialog and
 * button index are ignored.
 */
package app.coupon.presenter

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import app.ecoupon.ECouponDialog
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel

// kind 0 handles the coupon product page, any other kind the quick checkout popup
class DialogChoiceListener(val host: Fragment, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // The host must match the kind: kind 0 with a host that is not a CouponProductFragment, or
        // another kind with a host that is not a QuickCheckoutOrderInfoPopup, throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val fragment = host as CouponProductFragment
                // The fragment is flagged as navigating away before the e-coupon dialog navigation
                // starts.
                fragment.isNavigatingAway = true
                ECouponDialog.build().navigate(fragment.activity, null)
            }

            else -> {
                val quickCheckoutOrderInfoPopup =
                    host as QuickCheckoutOrderInfoPopup
                quickCheckoutOrderInfoPopup.onPopupAction(QuickCheckoutViewModel.PopupAction.GoToShoppingCart)
            }
        }
    }
}
