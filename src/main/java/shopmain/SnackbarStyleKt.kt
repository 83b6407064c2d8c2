/*
 * Applies app color resources to a Snackbar: regularBlue to the action text, black to the message
 * text and white to the background.
 */
package shopmain

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import resource.ColorRes

internal fun Snackbar.styleSnackbar() {
    val textActionColor = ContextCompat.getColor(this.context, ColorRes.cms_color_regularBlue)
    val textColor = ContextCompat.getColor(this.context, ColorRes.cms_color_black)
    val backgroundcColor = ContextCompat.getColor(this.context, ColorRes.cms_color_white)

    // The message text is reached through the Material library's snackbar_text view id.
    this.setActionTextColor(textActionColor)
    (this.view.findViewById(R.id.snackbar_text) as TextView)
        .setTextColor(textColor)
    this.view.setBackgroundColor(backgroundcColor)
}
