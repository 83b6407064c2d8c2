/*
 * Loads a drawable, tints it and sets it as a view's background.
 */
package viewutils

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object BackgroundUtils {
    /** Sets the drawable [drawableRes], tinted [color], as the view's background. */
    @JvmStatic
    fun setTintedBackground(view: View, drawableRes: Int, color: Int) {
        // mutate keeps the tint from reaching other users of this resource; with no drawable, the
        // background is left as it was.
        val drawable = ContextCompat.getDrawable(view.context, drawableRes)?.mutate() ?: return
        DrawableCompat.setTint(drawable, color)
        view.background = drawable
    }
}
