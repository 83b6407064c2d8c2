/*
 * Gives a context's LayoutInflater through LayoutInflater.from; from and get are the same call
 * under two names for different callers.
 */
package inflation

import android.content.Context
import android.view.LayoutInflater

/** The layout inflater of a context. */
object LayoutInflaterProvider {
    @JvmStatic
    fun from(context: Context): LayoutInflater = LayoutInflater.from(context)

    /** The same, under the name the member photo's dialog uses. */
    @JvmStatic
    fun get(context: Context): LayoutInflater = LayoutInflater.from(context)
}
