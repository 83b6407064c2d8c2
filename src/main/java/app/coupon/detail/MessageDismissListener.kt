/*
 * Closes the detail page's activity when the dialog button it is attached to is tapped.
 */
package app.coupon.detail

import android.content.DialogInterface

/** Leaves the detail page of a coupon the shop won't show, once its message is read. */
class MessageDismissListener(private val view: CouponDetailView2) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Does nothing when the page has no activity.
        view.activity?.finish()
    }
}
