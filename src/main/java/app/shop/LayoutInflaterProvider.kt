/*
 * Holds two unrelated helpers: from delegates to inflation.LayoutInflaterProvider, and showMessage
 * to utils.LayoutInflaterProvider.showToast. Both are JvmStatic for Java callers.
 */
package app.shop

import android.content.Context
import android.view.LayoutInflater

/** The layout inflater of a context (the member zone's dashboard) and a short message (quick checkout), under one name. */
object LayoutInflaterProvider {
    @JvmStatic
    fun from(context: Context): LayoutInflater = inflation.LayoutInflaterProvider.from(context)

    /** Shows a short message. */
    @JvmStatic
    fun showMessage(context: Context, message: String) = utils.LayoutInflaterProvider.showToast(context, message)
}
