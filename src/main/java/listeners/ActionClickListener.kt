/*
 * Routes one click handler to one of five screens by the integer kind, casting the held target to
 * the type that kind expects. Kinds 0 to 3 each map to one type, and any other value is treated as
 * the map fragment.
 */
package listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import com.torlanix.backinstockalert.dialog.BackInStockAlertDialogFragment
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.o2oshop.dotNet.CustomMapFragment
import app.coupon.detail.CouponDetailView2
import app.shoppingcart.navigation.LoyaltyPointDialog

class ActionClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // A target of the wrong type for its kind throws ClassCastException when the click
                // happens.
                val f = target as BackInStockAlertDialogFragment
                // Notifies the listener of the cancel before the dialog is dismissed.
                f.listener.onCancel()
                f.dismiss()
            }
            1 -> (target as ForgetMemberCardFragment).viewModel.onConfirmClick()
            2 -> {
                val f = target as CouponDetailView2
                val shareUrl = f.coupon.url
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(shareUrl)
                f.context.startActivity(intent)
            }
            3 -> (target as LoyaltyPointDialog).dismiss()
            else -> {
                val f = target as CustomMapFragment
                val item = f.selectedLocation
                if (item != null) {
                    f.startActivity(CustomMapFragment.createMapIntent(item))
                } else {
                    // With no selected location it falls back to the first one, so this branch
                    // assumes the locations list is not empty.
                    f.startActivity(CustomMapFragment.createMapIntent(f.locations[0]))
                }
            }
        }
    }
}
