/*
 * Lists a shipping type's heading and its delivery types as text rows, where the delivery rows are
 * radio buttons. The selection lives in each DeliveryType's own flag. A tap rewrites that flag on
 * every row and redraws the list, so the checked state always comes from the data and never from
 * the buttons.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkout.payment.ShippingFeeFormatter
import app.shoppingcart.registration.ShoppingCartLayouts
import com.torlanix.data.model.shoppingcart.v4.DeliveryType

/** A row of the delivery options: a delivery type, or (none) the heading [title] of its shipping type. */
class DeliverySet(val deliveryType: DeliveryType?, val title: String? = null)

/** The delivery options' rows; tapping a delivery type picks it alone. */
class DeliveryOtherOptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replacing the list redraws every row, with no diffing.
     */
    var items: List<DeliverySet> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class RowHolder(view: TextView) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    /**
     * Type 0 is a heading row and type 1 a delivery type row.
     */
    override fun getItemViewType(position: Int): Int = if (items[position].deliveryType == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 0) ShoppingCartLayouts.shoppingcart_delivery_other_option_normal_head_item else ShoppingCartLayouts.shoppingcart_delivery_other_option_item
        // Both layouts must have a TextView at their root, or this cast fails.
        return RowHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false) as TextView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as TextView
        val set = items[position]
        val type = set.deliveryType
        // Headings return early, so they get neither a checked state nor a click listener.
        if (type == null) {
            row.text = set.title
            return
        }
        // The fee is formatted by ShippingFeeFormatter. The cast on the next line needs the
        // delivery layout's root to be a RadioButton.
        row.text = "${type.typeName} (${ShippingFeeFormatter.formatShippingFee(row.context, type.totalFee)})"
        (row as RadioButton).isChecked = type.getIsSelected()
        row.setOnClickListener {
            // The comparison is by identity, so only the tapped object becomes selected even if
            // another row holds an equal copy. Heading rows are skipped by the safe call.
            items.forEach { it.deliveryType?.setIsSelected(it.deliveryType === type) }
            // The full redraw also unchecks the button that was checked before.
            notifyDataSetChanged()
        }
    }
}
