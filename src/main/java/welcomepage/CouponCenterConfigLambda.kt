/*
 * When invoked, starts couponCenterConfigCoroutine for the view model in the scope's
 * collectedAsync.
 */
package welcomepage

import common.AsyncScope

internal class CouponCenterConfigLambda(val viewModel: WelcomePageViewModel) : Function1<AsyncScope, Unit> {

    override fun invoke(scope: AsyncScope) {
        scope.collectedAsync { couponCenterConfigCoroutine(viewModel) }
    }
}
