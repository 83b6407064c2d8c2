/*
 * Shows an AlertDialog whose message and three buttons all go through the Listener. The positive
 * button opens the gift coupon, the neutral one the collected coupons, and the negative one calls
 * openRenroVex.
 */
package coupondialog

import android.app.AlertDialog
import android.content.Context
import com.torlanix.R

/** What a gift coupon taken offers: its message, the gift coupon itself, the member's gift coupons, the cart. */
class GiftCouponDialog(private val context: Context, private val listener: Listener) {
    interface Listener {
        fun openCollectedCoupons()
        fun openRenroVex()
        fun openMyGiftCoupon()
        /**
         * Called once, when show builds the dialog.
         */
        fun getMessage(): String
    }

    /**
     * Returns the dialog already shown, so the caller can dismiss it.
     */
    fun show(): AlertDialog = AlertDialog.Builder(context)
        .setMessage(listener.getMessage())
        .setPositiveButton(R.string.coupon_take_view) { _, _ -> listener.openMyGiftCoupon() }
        .setNeutralButton(R.string.coupon_gift_my_coupons) { _, _ -> listener.openCollectedCoupons() }
        .setNegativeButton(R.string.coupon_gift_to_cart) { _, _ -> listener.openRenroVex() }
        .show()
}
