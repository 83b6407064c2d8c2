/*
 * Feeds a RecyclerView with a fixed hint row at position 0 and then one row per model, so every
 * adapter position is one ahead of its list index. The view type chosen in getItemViewType picks
 * both the layout and the holder in onCreateViewHolder. Only model rows are bound.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.customofflinepay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.shoppingcart.registration.ShoppingCartLayouts
import app.ui.viewholder.BaseItemViewHolder
import app.ui.viewholder.EmptyViewHolder
import app.ui.viewholder.OfflinePayImageViewHolder
import app.ui.viewholder.OfflinePayTextViewHolder
import cardswitch.CardSwitchItemModel

/** The declaration's rows: the hint first (its text is its layout's), then a picture or a text row each. */
internal class CustomOfflinePayDeclarationAdapter(private val rows: List<CardSwitchItemModel>) :
    RecyclerView.Adapter<BaseItemViewHolder>() {

    /**
     * The hint row is always counted, so an empty list still shows one row; two models give three
     * rows.
     */
    override fun getItemCount() = rows.size + 1

    override fun getItemViewType(position: Int) = when {
        position == 0 -> HINT
        // Position 2 reads rows[1]. Any model that is not an image item is shown as a text row.
        rows[position - 1] is CardSwitchItemModel.OfflinePayImageItem -> IMAGE
        else -> TEXT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        val layout = when (viewType) {
            HINT -> ShoppingCartLayouts.custom_offline_pay_declaration_hint_item
            IMAGE -> ShoppingCartLayouts.custom_offline_pay_declaration_image_item
            else -> ShoppingCartLayouts.custom_offline_pay_declaration_info_item
        }
        // attachToRoot is false because the RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return when (viewType) {
            HINT -> EmptyViewHolder(view)
            IMAGE -> OfflinePayImageViewHolder(view)
            else -> OfflinePayTextViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        // The hint holder is never bound, so its content is whatever its layout holds.
        if (position > 0) holder.bind(rows[position - 1])
    }

    private companion object {
        /**
         * These values key both when expressions, so they must stay distinct.
         */
        const val HINT = 0
        const val IMAGE = 1
        const val TEXT = 2
    }
}
