package util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object LayoutInflaterProvider {
    /** Hides the keyboard view types into. */
    @JvmStatic
    fun hideSoftKeyboard(context: Context, view: View) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
