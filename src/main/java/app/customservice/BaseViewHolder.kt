package app.customservice

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Common base so the custom service holders share one type.
 */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
