/*
 * Converts dp sizes to sp by dividing out the user's font scale, so text drawn at the result
 * ignores the system text-size setting.
 */
package ui.common

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Text sizes given in dp: they keep their size whatever text size the user chose. */
object TextSizeHelper {
    /**
     * For example, 14 dp at a font scale of 1.3 gives about 10.77 sp, which the scale brings back
     * to 14 dp on screen.
     */
    fun toSp(size: Dp): TextUnit = (size.value / textsize.TextSizeHelper.fontScale()).sp

    fun dpToSp(size: Dp): TextUnit = toSp(size)

    /** The family the icon glyphs (R.string.ico_*) are drawn in: the app's icon typeface (iconfont.IconFonts), the default one. */
    fun iconFontFamily(): FontFamily = FontFamily.Default

    /** modifier, clickable when enabled. */
    fun clickable(modifier: Modifier, enabled: Boolean, onClick: () -> Unit): Modifier = modifier.clickable(enabled = enabled, onClick = onClick)
}
