/*
 * Tints drawables with one colour at rest and another while pressed; getTintedDrawable mutates the
 * loaded resource first, so setTint changes only that copy's state.
 */
package graphics

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/** Tints drawables. */
object DrawableUtils {
    /** Tints drawable with color, or pressedColor while it is pressed; a null drawable is left. */
    @JvmStatic
    fun setTint(drawable: Drawable?, color: Int, pressedColor: Int) {
        drawable ?: return
        // Pressed is listed first because a ColorStateList takes the first matching state set, and
        // the empty set matches any state.
        DrawableCompat.setTintList(
            DrawableCompat.wrap(drawable),
            ColorStateList(arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()), intArrayOf(pressedColor, color)),
        )
    }

    /** A tinted copy of drawable resId. */
    @JvmStatic
    fun getTintedDrawable(context: Context, resId: Int, color: Int, pressedColor: Int): Drawable? =
        ContextCompat.getDrawable(context, resId)?.mutate()?.also { setTint(it, color, pressedColor) }
}
