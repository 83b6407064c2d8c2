/*
 * Groups keyboard, inflater and toast helpers; hideKeyboard and showMessage only forward to
 * hideSoftKeyboard and to utils.LayoutInflaterProvider.showToast. Hiding does nothing when the
 * context gives no InputMethodManager, and it uses the view's window token with no flags.
 */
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

    /**
     * Returns the platform LayoutInflater for context, unchanged.
     */
    @JvmStatic
    fun from(context: Context): android.view.LayoutInflater = android.view.LayoutInflater.from(context)

    /** Hides the keyboard, as the phone verification names it. */
    @JvmStatic
    fun hideKeyboard(context: Context, view: View) = hideSoftKeyboard(context, view)

    /** Shows a short message at the bottom of the screen (a toast). */
    @JvmStatic
    fun showMessage(context: Context, message: String) = utils.LayoutInflaterProvider.showToast(context, message)
}
