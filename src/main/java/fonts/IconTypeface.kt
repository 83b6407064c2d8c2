package fonts

import android.content.Context
import android.graphics.Typeface

/** The typeface of the app's icon glyphs (the system's default here: the glyph strings are plain text). */
object IconTypeface {
    @JvmStatic
    fun get(context: Context): Typeface = Typeface.DEFAULT
}
