/*
 * Resolves the launch intent, which may be null, through the LinkHandler and stores the result as
 * launchCampaign.
 */
package welcomepage

import android.content.Intent
import startup.LinkHandler

internal suspend inline fun resolveLinkCoroutine(viewModel: WelcomePageViewModel, linkHandler: LinkHandler, intent: Intent?): Unit {
    val resolvedLink = linkHandler.resolve(intent)
    viewModel.launchCampaign = resolvedLink
}
