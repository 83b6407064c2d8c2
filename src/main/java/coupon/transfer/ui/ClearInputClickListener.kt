/*
 * Dialog button handler that passes an empty alert to the fragment's phone input view and then
 * clears the typed input.
 */
package coupon.transfer.ui

import android.content.DialogInterface
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment

class ClearInputClickListener(
    val fragment: CouponTransferFragment
) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        fragment.phoneInputView.setAlert("")
        fragment.phoneInputView.clearInput()
    }
}
