/*
 * Hides the soft keyboard through LayoutInflaterProvider; a null context does nothing.
 */
package dialog

import android.content.Context
import android.view.View
import util.LayoutInflaterProvider

/** Hides the keyboard a field types into. */
object KeyboardUtil {
    @JvmStatic
    fun hideKeyboard(context: Context?, view: View) {
        if (context != null) LayoutInflaterProvider.hideSoftKeyboard(context, view)
    }
}
