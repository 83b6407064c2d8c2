/*
 * Hides the soft keyboard for the fragment's root view, then finishes the host only when the
 * fragment's context is an Activity.
 */
package coupon.transfer.ui

import android.app.Activity
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import util.LayoutInflaterProvider

class KeyboardDismissAction(
    val fragment: CouponTransferFragment
) : () -> Unit {
    override fun invoke() {
        // Both require calls throw if the fragment is detached or has no view.
        val context = fragment.requireContext()
        val rootView = fragment.requireView()
        LayoutInflaterProvider.hideSoftKeyboard(context, rootView)
        (fragment.requireContext() as? Activity)?.finish()
    }
}
