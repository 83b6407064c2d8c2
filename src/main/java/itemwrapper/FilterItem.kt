/*
 * Shows filter choices in rows: bind writes the title, colours it by selection and hands taps to
 * ItemClickListener with this holder and the item.
 */
package itemwrapper

import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import promotion.basket.listeners.ItemClickListener

/** A choice of a product filter: its [id], [title] and the product group ([tagId]) it keeps; [isSelected] while chosen. */
data class FilterItem(val id: Long, val title: String, val tagId: String) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isSelected: Boolean = false
}

/** A filter choice's row; a tap tells [onItemClick] its choice. */
class ClickCallbackHolder(private val row: TextView) : RecyclerView.ViewHolder(row) {
    var onItemClick: ((FilterItem) -> Unit)? = null

    fun bind(item: FilterItem) {
        row.text = item.title
        // Selected rows are blue and others dark grey, so a row must be rebound after isSelected
        // changes.
        row.setTextColor(if (item.isSelected) Color.parseColor("#1565C0") else Color.parseColor("#FF333333"))
        row.setOnClickListener(ItemClickListener(1, this, item))
    }
}
