/*
 * One static toast helper, which Java can call as a plain static method.
 */
package ui.toast

import android.content.Context
import android.widget.Toast

object AppCompatActivityUtils {
    /** Shows message in a short toast. */
    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
