package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

object ComposeUtils {
    /** Draws content in view. */
    @JvmStatic
    fun setContent(view: ComposeView, content: @Composable () -> Unit) = view.setContent(content)
}
