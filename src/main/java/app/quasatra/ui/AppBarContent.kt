/*
 * Renders a composable action bar with an empty title and a menu icon whose click opens the
 * activity's drawer.
 */
package app.quasatra.ui

import actionbar.NyActionBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torlanix.quasatra.QuasaTraActivity
import iconfont.R

internal class AppBarContent(private val activity: QuasaTraActivity) {

    @Composable
    operator fun invoke() {
        NyActionBar(
            title = "",
            leadingIcon = stringResource(R.string.ico_menu),
            onLeadingClick = activity::openDrawer
        )
    }
}
