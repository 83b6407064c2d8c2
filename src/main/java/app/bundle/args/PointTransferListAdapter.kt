/*
 * Lists the cards that points can go to, as radio rows built in code with one RadioButton per row.
 * The choice is kept in the items' isSelected flags rather than in the views. A tap's handler
 * marks the chosen item alone and rebinds every row, so each button's check follows its item.
 */
package app.bundle.args

import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.cms.holder.MultiClickListener
import com.torlanix.R

/** The point transfer sheet's cards, one row each; a tap on a row chooses that card alone. */
class PointTransferListAdapter(val items: List<CardListItem>) : RecyclerView.Adapter<CardListHandler>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardListHandler =
        CardListHandler(RadioButton(parent.context)).also { holder ->
            holder.onItemClick = { chosen ->
                items.forEach { it.isSelected = it === chosen }
                notifyDataSetChanged()
            }
        }

    override fun onBindViewHolder(holder: CardListHandler, position: Int) {
        val item = items[position]
        val row = holder.itemView as RadioButton
        row.text = row.context.getString(R.string.member_card_point_transfer_card, item.name, item.subtitle)
        row.isChecked = item.isSelected
        row.setOnClickListener(MultiClickListener(1, holder, item))
    }
}

/** A card's row of the point transfer sheet; a tap tells [onItemClick]. */
class CardListHandler(row: RadioButton) : RecyclerView.ViewHolder(row) {
    var onItemClick: ((CardListItem) -> Unit)? = null
}
