/*
 * Builds the coupon list rows: a header fixed at position 0, followed by one row per entry in
 * items, each drawn by a holder chosen from the entry's getCount() value. onCreateViewHolder
 * builds a holder for each view type and captures keyView, countdownManager, onClaimAll and
 * onEmptyClick at that moment. onBindViewHolder then fills the ticket, claim-all and separator
 * rows from the matching item. The action properties are read at bind time, so a changed action
 * reaches only rows bound after the change.
 */
package coupon.list2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView

import baseres.Strings

import callback.CallbackResult

import countdown.CountdownManager
import couponaction.CouponAction
import couponlistholder.ClaimAllClickListener
import couponlistholder.ClaimAllViewHolder
import couponlistholder.CouponListViewHolder
import couponlistholder.EmptyViewHolder
import couponlistholder.HeaderViewHolder
import couponlistholder.SeparatorViewHolder
import couponlistholder.TicketButtonClickListener
import couponlistholder.TicketClickListener
import couponlistholder.TicketViewHolder
import app.coupon.model.FixedActionCode as ClaimAllItem
import app.coupon.model.CountProvider as CouponListItem
import app.coupon.model.ZeroCountProvider as SeparatorItem
import app.coupon.model.CouponActionWithInfo as TicketItem
import couponres.Ids
import couponres.Layouts
import keyin.KeyInView
import theme.ThemeHelper
import viewclick.ViewClicks

/**
 * The countdown manager goes into every ticket view this adapter creates, and the key view goes
 * into the header holder.
 */
class CouponListAdapter(
    val countdownManager: CountdownManager,
    val keyView: KeyInView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The collect, use and no-action callbacks are read on each ticket bind. Assigning them later
     * affects only rows that are rebound afterwards.
     */
    var collectAction: CouponAction? = null
    var useAction: CouponAction? = null
    var noAction: CouponAction? = null
    /**
     * This callback is handed to the claim-all holder when the holder is created. A holder that
     * already exists keeps the value it was given.
     */
    var onClaimAll: Function0<CallbackResult>? = null

    /** What a tap on the empty row does (the history's: to the coupon list tab); none unless set. */
    var onEmptyClick: View.OnClickListener? = null

    /**
     * Assigning a new list does not itself notify RecyclerView. Each entry's getCount() must
     * return one of the view types that onCreateViewHolder handles.
     */
    var items: List<CouponListItem> = mutableListOf()

    // The header occupies position 0, so items are shifted by one.
    override fun getItemCount(): Int = items.size + 1

    /**
     * The item's count doubles as its view type. For example, with three items, position 2 reads
     * items[1].getCount().
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> 5
        else -> {
            // An item whose count is 4 produces an empty row.
            items[position - 1].getCount()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder is cast up front, so a holder of any other class fails here even when its
        // type has no bind branch.
        val couponHolder = holder as CouponListViewHolder
        when (couponHolder.itemViewType) {
            19 -> {
                // The item is cast to match the view type, so an item whose count disagrees with
                // its class throws ClassCastException.
                val item = items[position - 1] as TicketItem
                holder as TicketViewHolder

                // The first action kind binds the button to the no-action callback.
                if (item.action.ordinal == 0) {
                    // For a ticket, a collected coupon routes taps to useAction and an uncollected
                    // one to collectAction.
                    holder.clickAction = if (item.coupon.isCollected) useAction else collectAction
                    holder.purchaseAction = noAction
                } else {
                    holder.clickAction = if (item.coupon.isCollected) useAction else collectAction
                    holder.purchaseAction = if (item.coupon.isCollected) useAction else collectAction
                }

                holder.ticketView.run {
                    setup(item.couponTicketViewInfo)
                    setOnTicketClick(TicketClickListener(holder, item))
                    setOnButtonClick(TicketButtonClickListener(holder, item))
                }
            }
            9 -> {
                val item = items[position - 1] as ClaimAllItem
                holder as ClaimAllViewHolder
                holder.run {
                    // The unclaimed count shown is the item's actionCode rendered as text.
                    val unclaimedCouponCount = view.findViewById<TextView>(Ids.unclaimed_coupon_text)
                    unclaimedCouponCount.text =
                        itemView.context.getString(
                            Strings.coupon_unclaimed_coupon_count,
                            item.actionCode.toString()
                        )
                    val claimAllCouponButton = view.findViewById<TextView>(Ids.claim_all_coupon_button)
                    // The button's colours come from the theme on every bind, so a theme change
                    // shows once the row is rebound.
                    claimAllCouponButton.setTextColor(ThemeHelper.getInstance().getButtonTextColor())
                    claimAllCouponButton.background = ThemeHelper.getInstance().getButtonBackground(itemView.context)
                    ViewClicks.setOnClick(claimAllCouponButton, ClaimAllClickListener(this))
                }
            }
            0 -> {
                // This cast only checks the item's class. The separator's text is cleared rather
                // than filled.
                items[position - 1] as SeparatorItem
                holder as SeparatorViewHolder
                holder.textView.text = null
            }
        }
    }

    /**
     * Types 5 and 4 have no bind branch, so header and empty rows keep their creation state. An
     * unknown type has no holder, which RecyclerView refuses.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LayoutInflater
            .from(parent.context)
            .let { inflater ->
                when (viewType) {
                    19 -> TicketViewHolder(
                        CouponTicketView(parent.context).apply {
                            // The manager must be set before binding so that setup() can run the
                            // ticket's countdown.
                            setCountdownManager(countdownManager)
                        }
                    )
                    9 -> ClaimAllViewHolder(
                        inflater.inflate(Layouts.coupon_list_item_claim_all_coupon, parent, false),
                        onClaimAll
                    )
                    0 -> SeparatorViewHolder(
                        inflater.inflate(Layouts.coupon_list_item_separator, parent, false)
                    )
                    5 -> HeaderViewHolder(
                        inflater.inflate(Layouts.coupon_list_item_header, parent, false),
                        keyView
                    )
                    4 -> EmptyViewHolder(
                        inflater.inflate(Layouts.coupon_list_item_empty, parent, false)
                    ).also { it.itemView.setOnClickListener(onEmptyClick) }
                    else -> throw IllegalArgumentException("no coupon row of view type $viewType")
                }
            }
}
