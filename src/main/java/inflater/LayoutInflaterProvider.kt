package inflater

import android.content.Context
import android.view.LayoutInflater

/** The layout inflater of a context, under the name the member photo's dialog uses. */
object LayoutInflaterProvider {
    @JvmStatic
    fun get(context: Context): LayoutInflater = LayoutInflater.from(context)
}
