/*
 * When invoked, starts languageTaskCoroutine in the scope with errorOnLanguage as the error
 * argument, unlike the coupon lambda's plain collectedAsync.
 */
package welcomepage

import common.AsyncScope
import coroutine.AsyncCollectUtils

internal class LanguageTaskLambda(val viewModel: WelcomePageViewModel) : Function1<AsyncScope, Unit> {

    override fun invoke(scope: AsyncScope) {
        AsyncCollectUtils.collectedAsync(scope, viewModel.uiFlows.errorOnLanguage) { languageTaskCoroutine(viewModel) }
    }
}
