package app.view

import android.content.Context
import android.view.LayoutInflater

/** The layout inflater of a context. */
object InflaterFactory {
    fun from(context: Context): LayoutInflater = LayoutInflater.from(context)
}
