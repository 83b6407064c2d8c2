/*
 * Row views of the coupon list and the click listeners wired to them. Each listener reads its
 * holder's action or callback only when clicked, so one set after the listener is attached still
 * applies, and a null one makes the click do nothing.
 */
package couponlistholder

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coupon.model.CouponActionWithInfo
import callback.CallbackResult
import com.torlanix.R
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import couponaction.CouponAction
import keyin.KeyInView

/** A row of the coupon list. */
open class CouponListViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** A coupon's ticket: its button runs clickAction, a tap on the ticket purchaseAction. */
class TicketViewHolder(val ticketView: CouponTicketView) : CouponListViewHolder(ticketView) {
    var clickAction: CouponAction? = null
    var purchaseAction: CouponAction? = null
}

/**
 * The item is fixed when the listener is made, so a holder rebound to another item needs a new
 * listener, or taps still send the old item.
 */
class TicketClickListener(private val holder: TicketViewHolder, private val item: CouponActionWithInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.purchaseAction?.onAction(item)
    }
}

/**
 * Works like TicketClickListener, with the same fixed item and click-time read, but runs
 * clickAction.
 */
class TicketButtonClickListener(private val holder: TicketViewHolder, private val item: CouponActionWithInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.clickAction?.onAction(item)
    }
}

/** The row that collects every coupon not yet collected at once. */
class ClaimAllViewHolder(val view: View, val onClaimAll: (() -> CallbackResult)?) : CouponListViewHolder(view)

/**
 * The CallbackResult the callback returns is dropped.
 */
class ClaimAllClickListener(private val holder: ClaimAllViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.onClaimAll?.invoke()
    }
}

class SeparatorViewHolder(view: View) : CouponListViewHolder(view) {
    /**
     * The row's root view must be a TextView, or this cast throws when the holder is built.
     */
    val textView: TextView = view as TextView
}

/** The list's header; keyView takes the codes keyed in there. */
class HeaderViewHolder(view: View, val keyView: KeyInView) : CouponListViewHolder(view) {
    val codeField: EditText = view.findViewById(R.id.coupon_keyin_code)

    init {
        view.findViewById<View>(R.id.coupon_keyin_submit).setOnClickListener {
            // The code is trimmed and sent only if something is left: "  AB12 " sends "AB12" and "
            // " sends nothing. The field is not cleared after sending.
            codeField.text.toString().trim().takeIf { it.isNotEmpty() }?.let(keyView::onKeyIn)
        }
    }
}

class EmptyViewHolder(view: View) : CouponListViewHolder(view)

