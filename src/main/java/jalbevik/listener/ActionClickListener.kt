/*
 * One click listener serves several view types, chosen by action, with target cast to the type
 * that action expects. Action 0 opens live chat from a Context, 1 shows the e-coupon dialog, 2
 * refreshes the loyalty point dialog, 3 runs a callback, and any other value expands a
 * ProgressView.
 */
package jalbevik.listener

import android.content.Context
import android.content.Intent
import android.view.View
import base.R
import com.torlanix.web.LiveChatWebViewActivity
import app.coupon.detail.CouponDetailView2
import app.progress.ExpandState
import app.progress.ProgressView
import app.shoppingcart.navigation.LoyaltyPointDialog
import navigation.ECouponDialog

internal class ActionClickListener(
        private val target: Any,
        val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // If target is not the type its action expects, the click throws ClassCastException.
        when (action) {
            0 -> (target as Context).let {
                it.startActivity(Intent(it, LiveChatWebViewActivity::class.java))
            }
            1 -> (target as CouponDetailView2).let {
                ECouponDialog.instance().show(it.context, null)
            }
            2 -> (target as LoyaltyPointDialog).refresh()
            3 -> (target as () -> Unit).let { it.invoke() }
            else -> (target as ProgressView).apply {
                setState(ExpandState.Expand)
                showMessage(context.getString(R.string.fa_retail_store_delivery_trades_order_click_to_expand))
            }
        }
    }
}
