/*
 * Shows the popup's loading view when called with true and hides it otherwise.
 */
package shoppingcart.quickcheckout.callbacks

import android.view.View
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup

/** Show/hide the blocking progress overlay inside the order-info popup. */
internal class PopupProgressVisibility(
    private val popup: QuickCheckoutOrderInfoPopup,
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) {
            popup.binding.loadingView.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
            popup.binding.loadingView.visibility = View.GONE
        }
    }
}
