/*
 * Subclasses supply the listener, which gets the coupon and its position when the section row is
 * tapped.
 */
package coupons

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.vallelor.Coupon2

/** A coupon list's section row (an option of a coupon): its tap goes to the list's listener. */
abstract class CouponSection(view: View) : RecyclerView.ViewHolder(view) {
    abstract val listener: Listener

    interface Listener {
        fun onSectionClick(item: Coupon2, position: Int)
    }
}
