/*
 * Wraps Toast.makeText for a short toast; call it from the main thread.
 */
package n5

import android.content.Context
import android.widget.Toast

object ToastHelper {
    /** Shows message briefly. */
    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
