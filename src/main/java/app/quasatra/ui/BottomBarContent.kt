/*
 * Hosts a bottom navigation view inside Compose, full width and sized to its content, and routes
 * wallet page clicks back to the activity.
 */
package app.quasatra.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.torlanix.quasatra.QuasaTraActivity
import com.torlanix.views.NyBottomNavigationView

internal class BottomBarContent(private val activity: QuasaTraActivity) {

    @Composable
    operator fun invoke() {
        AndroidView(
            factory = { context ->
                NyBottomNavigationView(context, null).apply {
                    // Kind 0 makes PageEventListener treat the target as the activity and launch
                    // the wallet from its view model.
                    setOnWalletPageClickListener(PageEventListener(activity, 0))
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        )
    }
}
