/*
 * Dialog button handler that sets the fragment's dismiss action to a KeyboardDismissAction and
 * then dismisses the transfer fragment.
 */
package coupon.transfer.ui

import android.content.DialogInterface
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment

class CancelDialogClickListener(
    val fragment: CouponTransferFragment
) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        fragment.dismissAction = KeyboardDismissAction(fragment)
        fragment.dismiss()
    }
}
