/*
 * Dialog click handler whose action depends on kind: 0 opens the e-coupon dialog route from a
 * MainActivity, and any other value finishes the activity hosting a TransactionListContainer's
 * fragment.
 */
package app.handlers

import android.content.DialogInterface
import com.torlanix.MainActivity
import ecoupon.ECouponDialog
import loyaltypoint.TransactionListContainer

internal class DialogClickListener(
    private val owner: Any,
    private val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val activity = owner as MainActivity
                ECouponDialog.route()
                        .navigate(activity, null)
            }
            else -> {
                val container = owner as TransactionListContainer
                // requireActivity throws if the fragment is not attached at click time.
                container.fragment
                        .requireActivity()
                        .finish()
            }
        }
    }
}
