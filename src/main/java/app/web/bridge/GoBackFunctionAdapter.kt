/*
 * Behaves the same as GoBackAdapter: each consumesBack call invokes goBack once and returns its
 * Boolean unchanged.
 */
package app.web.bridge

import app.backpress.BackPressInterceptor
import app.livebuy.LiveBuyViewModel

/**
 * Adapts `LiveBuyViewModel.goBack(): Boolean` to [BackPressInterceptor].
 */
class GoBackFunctionAdapter(
    private val navigator: LiveBuyViewModel,
) : BackPressInterceptor {
    override fun consumesBack(): Boolean = navigator.goBack()
}
