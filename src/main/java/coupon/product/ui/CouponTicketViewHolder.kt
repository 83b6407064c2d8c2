/*
 * Holder for one coupon ticket row. It binds the ticket view and its button by id through
 * bindView, and keeps the callback and the fromScreen string as properties.
 */
package coupon.product.ui

import android.view.View
import android.widget.TextView
import com.torlanix.module.coupon.ui.product.CouponProductAdapter.CouponProductCallback
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import app.countdown.CountdownObserver
import coupon.R
import app.vallelor.Coupon2
import common.bindView

internal class CouponTicketViewHolder(
    itemView: View,
    val callback: CouponProductCallback?,
    val fromScreen: String,
    countdownManager: CountdownObserver
) : ClickableViewHolder<Coupon2>(itemView) {
    val ticketView: CouponTicketView by bindView(R.id.coupon_product_coupon_ticket_view, itemView)

    val button: TextView by bindView(R.id.coupon_product_coupon_view_btn, itemView)

    /**
     * The countdown observer is given to the ticket view once, when the holder is built, and not
     * again on each bind.
     */
    init {
        ticketView.setCountdownManager(countdownManager)
    }
}
