/*
 * Lets Java code set a ComposeView's content.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.platform.ComposeView

/**
 * The second form runs a ComposableLambda with the current composer and a changed value of 0.
 */
object ComposeUtils {
    /** Draws content in view. */
    @JvmStatic
    fun setContent(view: ComposeView, content: @Composable () -> Unit) = view.setContent(content)

    /** Draws content, a composable lambda made with composableLambdaInstance, in view. */
    @JvmStatic
    fun setContent(view: ComposeView, content: ComposableLambda) = view.setContent { content.invoke(currentComposer, 0) }
}
