package app.ui.base

import android.view.View

/** A detail list row that binds items of type T. */
open class BaseViewHolder<T>(itemView: View) : detailbase.BaseViewHolder(itemView)
