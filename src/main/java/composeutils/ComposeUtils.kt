/*
 * Every setComposeContent and setThemedContent overload ends in a setContent call wrapped in
 * MaterialTheme. The view overloads set the content on the ComposeView they are given, while the
 * activity overloads build a ComposeView and install it as the screen's content.
 */
package composeutils

import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.torlanix.R
import com.torlanix.activity.NyBaseDrawerActivity

/**
 * Sets Compose content as the activity's content, in the app's Material theme; a drawer screen
 * gets it inside its drawer layout, so that the shop's drawer opens over it.
 */
object ComposeUtils {
    /** Sets content on view, in the app's Material theme. */
    @JvmStatic
    fun setThemedContent(view: ComposeView, content: @Composable () -> Unit) = view.setContent { MaterialTheme { content() } }

    /** Sets content on view (e.g. a list row's), in the app's Material theme. */
    @JvmStatic
    fun setComposeContent(view: ComposeView, content: @Composable () -> Unit) = setThemedContent(view, content)

    /** Sets content as the activity's content, in the app's Material theme. */
    fun setThemedContent(activity: ComponentActivity, content: @Composable () -> Unit) = setComposeContent(activity, content)

    fun setComposeContent(activity: ComponentActivity, content: @Composable () -> Unit) {
        val view = ComposeView(activity).apply { setContent { MaterialTheme { content() } } }
        if (activity is NyBaseDrawerActivity) {
            // A drawer screen's content view is replaced by the drawer layout, and the Compose
            // view is added to its compose_content frame. Any content view set before is replaced.
            activity.setContentView(R.layout.compose_drawer_activity)
            activity.findViewById<FrameLayout>(R.id.compose_content).addView(view)
        } else {
            // Activities that are not drawer screens get the Compose view as their whole content.
            activity.setContentView(view)
        }
    }
}
