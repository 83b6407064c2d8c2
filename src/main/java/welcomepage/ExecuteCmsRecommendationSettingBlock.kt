/*
 * Adapts an AsyncScope into a launch of ExecuteCmsRecommendationSettingLambda bound to one
 * WelcomePageViewModel.
 */
package welcomepage

import common.AsyncScope

internal class ExecuteCmsRecommendationSettingBlock(
    private val viewModel: WelcomePageViewModel
) : (AsyncScope) -> Unit {
    override fun invoke(scope: AsyncScope) {
        scope.launch(ExecuteCmsRecommendationSettingLambda(viewModel))
    }
}
