/*
 * Starts three separate collected tasks in the scope: the deferred app link fetch, storing the
 * intent's data Uri, and resolving the intent into a campaign, each writing its own view model
 * field.
 */
package welcomepage

import android.content.Intent
import common.AsyncScope
import startup.LinkHandler

internal class LinkTaskLambda(val viewModel: WelcomePageViewModel, val intent: Intent?, val linkHandler: LinkHandler) : Function1<AsyncScope, Unit> {

    override fun invoke(scope: AsyncScope) {
        scope.collectedAsync { appLinkFetchCoroutine(viewModel) }

        scope.collectedAsync { storeLinkUriCoroutine(intent, viewModel) }

        scope.collectedAsync { resolveLinkCoroutine(viewModel, linkHandler, intent) }
    }
}
