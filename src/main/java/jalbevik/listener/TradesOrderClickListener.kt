/*
 * Dispatches clicks by action. Action 0 starts editing in the toolbox presenter, 1 asks the user
 * to confirm a coupon point exchange, and any other value opens the trades order list through the
 * router and shows a message on the ProgressView.
 */
package jalbevik.listener

import android.view.View
import base.R
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.jalbevik.view.JalbeVik
import coupon.R as CouponR
import app.coupon.detail.CouponDetailView2
import app.coupon.detail.CouponDialogCloseListener
import app.coupon.detail.DialogActionListener
import app.progress.ProgressView
import routing.BundleRouter
import ui.dialog.DialogUtils

internal class TradesOrderClickListener(
        private val target: Any,
        private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> (target as JalbeVik).presenter.onEdit()
            1 -> (target as CouponDetailView2).apply {
                // The yes button passes this view to DialogActionListener with code 0, and the no
                // button uses CouponDialogCloseListener.
                DialogUtils.showDialog(context, null,
                        context.getString(CouponR.string.coupon_exchange_points_wording),
                        context.getString(CouponR.string.dialog_btn_yes), DialogActionListener(this, 0),
                        context.getString(CouponR.string.dialog_btn_no),
                        CouponDialogCloseListener(), false)
            }
            else -> (target as ProgressView).apply {
                // The route is named by a string key and carries the bundle of a MyTradesOrderArgs
                // built with null.
                BundleRouter.create(MyTradesOrderArgs(null).toBundle(), "com.torlanix.base.router.args.MyTradesOrder")
                        .open(context, null)
                showMessage(context.getString(R.string.fa_retail_store_delivery_trades_order_list))
            }
        }
    }
}
