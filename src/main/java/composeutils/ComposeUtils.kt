package composeutils

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

/** Sets Compose content as the activity's content view, in the app's Material theme. */
object ComposeUtils {
    fun setComposeContent(activity: ComponentActivity, content: @Composable () -> Unit) {
        activity.setContentView(ComposeView(activity).apply { setContent { MaterialTheme { content() } } })
    }
}
