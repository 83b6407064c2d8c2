package compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import composeutils.ComposeUtils

/** Sets content as this screen's content, in the app's theme. */
fun ComponentActivity.composeContent(content: @Composable () -> Unit) = ComposeUtils.setComposeContent(this, content)
