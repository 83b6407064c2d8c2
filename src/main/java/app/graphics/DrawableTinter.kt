/*
 * mutate() comes first so the tint doesn't reach other drawables that share the same state.
 */
package app.graphics

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** Tints drawables. */
object DrawableTinter {
    /** A copy of drawable tinted color, pressedColor while pressed. */
    @JvmStatic
    fun tint(drawable: Drawable, color: Int, pressedColor: Int): Drawable =
        DrawableCompat.wrap(drawable.mutate()).also {
            // ColorStateList takes the first spec that matches, so the pressed spec must come
            // before the empty spec, which matches every state.
            DrawableCompat.setTintList(
                it,
                ColorStateList(arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()), intArrayOf(pressedColor, color)),
            )
        }
}
