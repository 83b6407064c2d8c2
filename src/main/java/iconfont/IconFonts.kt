/*
 * load always gives a single-element list holding the default typeface, so get returns
 * Typeface.DEFAULT whatever the context.
 */
package iconfont

import android.content.Context
import android.graphics.Typeface

/** The app's icon fonts: the typeface the icon glyphs (R.string.ico_*) are drawn in. */
object IconFonts {
    fun load(context: Context): List<Typeface> = listOf(Typeface.DEFAULT)

    /** The first of them, the one a single glyph is drawn in. */
    @JvmStatic
    fun get(context: Context): Typeface = load(context).first()
}
