/*
 * Forwards setComposeContent unchanged to composeutils.ComposeUtils, giving callers an entry point
 * in this package.
 */
package ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable

/** The compose helpers, as the phone verification names them. */
object ComposeUtils {
    fun setComposeContent(activity: ComponentActivity, content: @Composable () -> Unit) =
        composeutils.ComposeUtils.setComposeContent(activity, content)
}
