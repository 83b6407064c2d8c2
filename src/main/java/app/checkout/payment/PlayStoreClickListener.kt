/*
 * On a dialog button press, routes to the store listing for the given package. It does this by
 * building a market details URI and navigating with a new-task flag and a VIEW action.
 */
package app.checkout.payment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import coupon.ECouponDialog

class PlayStoreClickListener(
    private val packageName: String,
    private val fragment: ShoppingCartCheckoutAndDeliveryFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        ECouponDialog.newRoute(
            Uri.parse("market://details?id=$packageName").toString(),
            Intent.FLAG_ACTIVITY_NEW_TASK,
            "android.intent.action.VIEW",
            20
        ).navigate(fragment.requireContext(), null)
    }
}
