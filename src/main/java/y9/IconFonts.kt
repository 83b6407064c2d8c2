/*
 * Passes straight through to iconfont.IconFonts.load, giving its typefaces under this object's
 * name.
 */
package y9

import android.content.Context
import android.graphics.Typeface

/** The app's icon typefaces, as the design cloud's main page names them. */
object IconFonts {
    fun getIconSet(context: Context): List<Typeface> = iconfont.IconFonts.load(context)
}
