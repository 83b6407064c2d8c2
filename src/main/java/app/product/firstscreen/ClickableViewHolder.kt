package app.product.firstscreen

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the product page whose text has links drawn by its own style. */
open class ClickableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
