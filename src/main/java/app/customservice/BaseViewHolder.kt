package app.customservice

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the shop's customer service list. */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
