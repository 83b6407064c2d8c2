/*
 * Dialog button listener that reports a negative result to the coupon product fragment's
 * presenter, whichever dialog or button fired.
 */
package app.coupon.presenter

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.product.CouponProductFragment

class CouponDismissListener(val fragment: CouponProductFragment) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        fragment.presenter().onDialogResult(false)
    }
}
