/*
 * Subclasses supply the listener. It gets the coupon and its position on each tap, with one call
 * for the coupon's own tap and another for the second button.
 */
package coupons

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.vallelor.Coupon2

/** A coupon list's coupon row: its taps go to the list's listener. */
abstract class CouponList(view: View) : RecyclerView.ViewHolder(view) {
    abstract val listener: Listener

    interface Listener {
        /** The coupon's own tap. */
        fun onItemClick(item: Coupon2, position: Int)

        /** The row's second button (beside the coupon's own tap). */
        fun onItemSecondaryClick(item: Coupon2, position: Int)
    }
}
