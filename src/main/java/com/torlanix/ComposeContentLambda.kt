/*
 * Invoking it renders QuasaTraMainPage with the activity's wallet launcher and the given view
 * model.
 */
package com.torlanix

import androidx.compose.runtime.Composable
import com.quasatra.app.androiduicore.presentation.DCAppViewModel
import quasatra.main.QuasaTraMainPage

class ComposeContentLambda(
    private val activity: MainActivity,
    private val model: DCAppViewModel,
) {

    @Composable
    operator fun invoke() {
        QuasaTraMainPage(activity.walletLauncher(), model)
    }
}
