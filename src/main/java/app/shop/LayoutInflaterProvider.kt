package app.shop

import android.content.Context
import android.widget.Toast

object LayoutInflaterProvider {
    /** Shows a short message. */
    @JvmStatic
    fun showMessage(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
