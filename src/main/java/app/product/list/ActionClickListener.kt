/*
 * Handles one click in one of two modes chosen by action. Mode 0 passes the Product payload to an
 * optional callback in target. Any other value treats target as a ShippingInfoView and toggles its
 * shipping-area bottom sheet, filling it from the payload.
 */
package app.product.list

import android.view.View
import app.product.model.Product
import app.shipping.ShippingInfoView
import app.shipping.model.ShippingAreaListViewData
import com.torlanix.base.views.custom.NyBottomSheetDialog

class ActionClickListener(private val action: Int, private val target: Any?, private val payload: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // A null target makes the callback a no-op; a payload of the wrong type throws
                // ClassCastException.
                val product = payload as Product
                (target as ((Product) -> Unit)?)?.invoke(product)
            }
            else -> {
                val data = payload as ShippingAreaListViewData
                val nyBottomSheetDialog: NyBottomSheetDialog = (target as ShippingInfoView).bottomSheetDialog
                // A second tap while the sheet is showing closes it, so the listener acts as a
                // toggle.
                if (nyBottomSheetDialog.isShowing()) {
                    nyBottomSheetDialog.dismiss()
                } else {
                    (target as ShippingInfoView).shippingAreaListView.setData(data)
                    nyBottomSheetDialog.setContentView((target as ShippingInfoView).shippingAreaListView)
                    nyBottomSheetDialog.visibility = View.VISIBLE
                    nyBottomSheetDialog.onShowListener?.invoke()
                    nyBottomSheetDialog.visibility = View.VISIBLE
                    nyBottomSheetDialog.bottomSheetBehavior.setState(3)
                }
            }
        }
    }
}
