package detailbase

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the info module's detail list. */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
