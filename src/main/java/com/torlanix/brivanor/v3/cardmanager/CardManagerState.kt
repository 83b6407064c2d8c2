/*
 * Adapter for the card manager's list. Each MemberCardItem's type picks a row layout, card rows
 * get forwarder objects that hold this adapter, and the footer gets onBindClick. The screen sets
 * items and the callbacks.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.cardmanager.CardClickForwarder
import app.brivanor.cardmanager.CardLongClickForwarder
import app.brivanor.cardmanager.CardManagerTextCallback
import app.brivanor.cardmanager.CardSelectedAction
import app.brivanor.cardmanager.CardViewHolder
import app.brivanor.cardmanager.MemberCardViewHolder
import app.brivanor.cardmanager.MemberCardViewHolder2
import com.torlanix.R

/**
 * The card manager's list: a row for each bound card, then the footer with the bind button. What a
 * row's parts do goes to the callbacks the screen sets.
 */
class CardManagerState : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The ordinal is the view type: Normal is 0, Footer is 1.
     */
    enum class CardType { Normal, Footer }

    /**
     * Assigning it calls no notify method, so whoever sets it must tell the adapter.
     */
    var items: List<MemberCardItem> = emptyList()
    /**
     * Another name for items.
     */
    val cards: List<MemberCardItem> get() = items

    /** A card's points or stored value tapped. */
    var onCardClick: ((MemberCardItem) -> Unit)? = null

    /** A card's set-as-default tapped. */
    var onCardLongClick: ((MemberCardItem) -> Unit)? = null

    /** A card's unbind button tapped. */
    var onCardSelected: ((MemberCardItem) -> Unit)? = null

    /** A card's barcode tapped: its code. */
    var onTextInput: ((String) -> Unit)? = null

    /** The footer's bind button. */
    var onBindClick: View.OnClickListener? = null

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every type except Footer's ordinal gets a card row.
        return if (viewType == CardType.Footer.ordinal) {
            MemberCardViewHolder2(inflater.inflate(R.layout.item_member_card_footer, parent, false))
        } else {
            // Each card holder gets its four forwarders once, when created; rebinding reuses them.
            MemberCardViewHolder(inflater.inflate(R.layout.item_member_card, parent, false)).apply {
                onItemClick = CardClickForwarder(this@CardManagerState)
                onLongClick = CardLongClickForwarder(this@CardManagerState)
                onActionClick = CardSelectedAction(this@CardManagerState)
                onCodeClick = CardManagerTextCallback(this@CardManagerState)
            }
        }
    }

    /**
     * Both holder classes must be CardViewHolder, or the cast throws. The long-press handler reads
     * items at holder.bindingAdapterPosition when pressed, so it gets the row's current item, and
     * it returns true to consume the press.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CardViewHolder).bindData(items[position])
        // A long press on a card's name makes it the default.
        if (holder is MemberCardViewHolder) holder.binding.cardInfoArea.setOnLongClickListener { app.brivanor.cardmanager.CardManagerClickAction(0, holder, items[holder.bindingAdapterPosition]).onClick(it); true }
        // Reads onBindClick when the footer binds, so a later change shows only after the footer
        // binds again.
        if (holder is MemberCardViewHolder2) holder.itemView.findViewById<View>(R.id.member_card_bind).setOnClickListener(onBindClick)
    }
}
