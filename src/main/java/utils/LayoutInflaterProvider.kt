/*
 * Shows a Toast with LENGTH_SHORT; util.LayoutInflaterProvider.showMessage forwards here.
 */
package utils

import android.content.Context
import android.widget.Toast

/** Short messages of the cart's screens. */
object LayoutInflaterProvider {
    @JvmStatic
    fun showToast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
