package app.ui

import android.content.Context
import android.widget.Toast

/** Short messages of the app's screens. */
object ViewUtils {
    @JvmStatic
    fun showToast(message: Int, context: Context) {
        Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
    }
}
