package ui.common

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Text sizes given in dp: they keep their size whatever text size the user chose. */
object TextSizeHelper {
    fun toSp(size: Dp): TextUnit = (size.value / textsize.TextSizeHelper.fontScale()).sp
}
