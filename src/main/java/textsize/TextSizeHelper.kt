/*
 * Reads the font scale from the system configuration rather than from an activity's, so
 * per-context overrides are not reflected.
 */
package textsize

import android.content.res.Resources

/** The text size the user chose for the device. */
object TextSizeHelper {
    fun fontScale(): Float = Resources.getSystem().configuration.fontScale

    /** A text size given in dp, as ui.common.TextSizeHelper keeps it. */
    fun dpToSp(size: androidx.compose.ui.unit.Dp): androidx.compose.ui.unit.TextUnit = ui.common.TextSizeHelper.toSp(size)
}
