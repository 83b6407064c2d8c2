/*
 * Dialog button handler that acts by type: 0 refunds the points of the detail view's current
 * coupon through its presenter, 1 navigates through AppNavigation using the target as a Context,
 * and any other value reloads the store fragment by its storeId.
 */
package app.coupon.detail

import android.content.Context
import android.content.DialogInterface
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment
import com.torlanix.utils.AppNavigation

class DialogActionListener(val target: Any, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, position: Int) {
        when (type) {
            0 -> {
                (target as CouponDetailView2).apply {
                    presenter.refundExchangePoint(coupon)
                }
            }
            1 -> {
                AppNavigation.getInstance().navigate(target as Context)
            }
            else -> {
                (target as O2OStoreDetailFragment).loadStore(target.storeId)
            }
        }

    }
}
