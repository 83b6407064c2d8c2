/*
 * Runs push registration as the view model's registerTask, handing that flow and a block to
 * collectTask. The block fetches a token on the IO dispatcher and a registration id, then
 * registers them with PushRegistrar when Google Play services are available, using the retrying
 * path if the installed version is outdated, and otherwise records an exception.
 */
package welcomepage

import async.collectTask
import com.torlanix.utils.PlayServiceVersion
import com.torlanix.utils.isGooglePlayServiceAvailable
import analytics.AnalyticsTracker
import common.AsyncScope
import kotlinx.coroutines.Dispatchers
import push.PushRegistrar
import registration.RegistrationIdFetcher

class RegisterTaskCollector(
    private val viewModel: WelcomePageViewModel,
) : (AsyncScope) -> Unit {
    /**
     * Implementing the function type lets an instance be passed wherever an (AsyncScope) -> Unit
     * is expected.
     */
    override fun invoke(scope: AsyncScope) {
        scope.collectTask(
            viewModel.uiFlows.registerTask
        ) {
            val repository = viewModel.repository

            val token = repository.fetchToken(Dispatchers.IO)
            val registrationId = RegistrationIdFetcher().fetch()

            val context = repository.context

            if (isGooglePlayServiceAvailable(context)) {
                if (!PlayServiceVersion.isOutdated(context)) {
                    PushRegistrar(context).register(registrationId, token)
                } else {
                    PushRegistrar(context).registerWithRetry(registrationId, token)
                }
            } else {
                // Google play services not available.
                AnalyticsTracker.getInstance().recordException(
                    Exception("google play service too old")
                )
            }
        }
    }
}
