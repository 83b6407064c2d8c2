/*
 * Handles retail-store related clicks chosen by action. Action 0 opens the retail store, 1 opens
 * the shopping cart, and 2 clears and focuses the loyalty dialog input and shows the keyboard. Any
 * other value collapses a ProgressView and shows a confirmation message.
 */
package jalbevik.listener

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.router.ShoppingCartRouter
import base.R
import com.torlanix.jalbevik.view.JalbeVik
import app.coupon.detail.CouponDetailView2
import app.progress.ExpandState
import app.progress.ProgressView
import app.shoppingcart.navigation.LoyaltyPointDialog

internal class RetailStoreClickListener(
        private val target: Any,
        private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> JalbeVik.openRetailStore(target as Context)
            1 -> (target as CouponDetailView2).let {
                ShoppingCartRouter(it.context).openShoppingCart()
            }
            2 -> (target as LoyaltyPointDialog).apply {
                inputView().setText("")
                // Focus is requested before showSoftInput because the input method shows for the
                // view that holds focus.
                inputView().requestFocus()
                context.getSystemService(Context.INPUT_METHOD_SERVICE)
                        .let { it as InputMethodManager }
                        .showSoftInput(inputView(), InputMethodManager.SHOW_IMPLICIT)
            }
            else -> (target as ProgressView).apply {
                setState(ExpandState.Collapse)
                hideProgress()
                showMessage(context.getString(R.string.fa_retail_store_delivery_trades_order_confirm))
            }
        }
    }
}
