/*
 * Handles a view click in one of several ways, chosen by an integer type; target is cast to the
 * class that branch needs. Type 0 sends GoToShoppingCart to a popup. Type 1 fires a filter sheet's
 * listeners. Type 2 performs a click on a ClickableView. Any other type runs a ConfirmDialog's
 * positive listener and then dismisses the dialog.
 */
package shoppingcart.quickcheckout.callbacks

import android.view.View
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel
import com.torlanix.search.result.filter.SearchFilterBottomSheetDialogFragment
import com.payments91app.sdk.wallet.ConfirmDialog
import lp.ClickableView

class MultiActionClickListener(
    private val target: Any,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> (target as QuickCheckoutOrderInfoPopup).onPopupAction(QuickCheckoutViewModel.PopupAction.GoToShoppingCart)
            1 -> (target as SearchFilterBottomSheetDialogFragment).apply {
                // Both listeners are nullable, so each one fires only if it has been set.
                buttonClickListener?.onButtonClick()
                filterListener?.onFilterButtonClick()
            }
            2 -> (target as ClickableView).performClick()
            else -> (target as ConfirmDialog).run {
                positiveListener?.invoke()
                dismiss()
            }
        }
    }
}
