/*
 * Dialog button handler that acts by type: 0 navigates to the route RouteHelper gives from the
 * detail view's context, and any other value finishes the store-choosing activity.
 */
package app.coupon.detail

import android.content.DialogInterface
import android.view.KeyEvent
import com.torlanix.module.coupon.uiv2.take.CouponStoreChooseActivity
import routes.RouteHelper

class CouponActionClickListener(val target: KeyEvent.Callback, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, position: Int) {
        when (type) {
            // The target's class must match type; a mismatched pair throws ClassCastException at
            // the cast.
            0 -> RouteHelper.getRoute().navigate((target as CouponDetailView2).context, null)
            else -> (target as CouponStoreChooseActivity).finish()
        }
    }
}
