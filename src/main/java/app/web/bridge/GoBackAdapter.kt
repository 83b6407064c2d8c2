/*
 * A back press counts as consumed exactly when LiveBuyViewModel.goBack returns true.
 */
package app.web.bridge

import app.backpress.BackPressInterceptor
import app.livebuy.LiveBuyViewModel

class GoBackAdapter(
    private val navigator: LiveBuyViewModel,
) : BackPressInterceptor {
    override fun consumesBack(): Boolean = navigator.goBack()
}
