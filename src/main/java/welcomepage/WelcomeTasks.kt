/*
 * Wraps each welcome step as a function of AsyncScope that starts one collectedAsync block for the
 * view model. SettingsTask runs two steps in order in one block, while ServicesTask and
 * MemberZyInfoTask only emit on the view model's flows and leave the work to the collectors of
 * those flows.
 */
package welcomepage

import common.AsyncScope

/** Loads the shop's settings, then its remote config. */
internal class SettingsTask(private val viewModel: WelcomePageViewModel) : (AsyncScope) -> Unit {
    override fun invoke(scope: AsyncScope) {
        scope.collectedAsync {
            welcomePageDataCoroutine(viewModel)
            // Runs only after welcomePageDataCoroutine has returned, because both share one block;
            // if that step throws, the remote config is not applied.
            ApplyRemoteConfigJob(viewModel).run()
        }
    }
}

/** Asks the page's collector to register the device for push messages. */
internal class ServicesTask(private val viewModel: WelcomePageViewModel) : (AsyncScope) -> Unit {
    override fun invoke(scope: AsyncScope) {
        scope.collectedAsync { viewModel.uiFlows.registerTask.emit(Unit) }
    }
}

/** Asks the page's collector to check the member's login. */
internal class MemberZyInfoTask(private val viewModel: WelcomePageViewModel) : (AsyncScope) -> Unit {
    override fun invoke(scope: AsyncScope) {
        scope.collectedAsync { viewModel.uiFlows.uiState.emit(Unit) }
    }
}

/** Refreshes the currency rates. */
internal class CurrencyRateTask(private val viewModel: WelcomePageViewModel) : (AsyncScope) -> Unit {
    override fun invoke(scope: AsyncScope) {
        scope.collectedAsync { updateCurrencyRateCoroutine(viewModel) }
    }
}

/** Stores the product recommendation config. */
internal class ProductRecommendationTask(private val viewModel: WelcomePageViewModel) : (AsyncScope) -> Unit {
    override fun invoke(scope: AsyncScope) {
        scope.collectedAsync { SaveProductRecommendationConfig(viewModel).run() }
    }
}
