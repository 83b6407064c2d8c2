/*
 * Click listener that does one of two things depending on kind. Kind 0 treats the holder as a
 * member card holder and shows a barcode dialog for the card. Any other value treats it as a
 * coupon list and forwards the coupon detail's secondary click.
 */
package app.brivanor.cardmanager

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.BarcodeDialogController
import com.torlanix.brivanor.v3.cardmanager.MemberCardItem
import couponmodel.CouponItem
import coupons.CouponList

class CardManagerOpenAction(
    private val holder: RecyclerView.ViewHolder,
    private val payload: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val holder = holder as MemberCardViewHolder
                val data = payload as MemberCardItem

                // The card number becomes the barcode dialog's carrier code.
                val identifier = data.cardNumber
                val context = holder.context
                // The dialog is shown only from a FragmentActivity; with any other context the
                // click does nothing.
                if (context is FragmentActivity) {
                    val barcodeDialogController = BarcodeDialogController().apply {
                        enabled = false
                        carrierCode = identifier
                    }
                    barcodeDialogController.showBarcodeDialog(context)
                }
            }

            else -> {
                val holder = holder as CouponList
                val data = payload as CouponItem.Detail
                // Item and position come from the payload fixed when this listener was built, not
                // from the holder's current position.
                holder.listener.onItemSecondaryClick(data.item, data.position)
            }
        }
    }
}
