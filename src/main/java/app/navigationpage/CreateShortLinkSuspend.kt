/*
 * Requests a short link for url and posts the response to shareLinkLiveData; exceptions from the
 * service reach the caller.
 */
package app.navigationpage

import shortlink.ShortLinkRequest
import shortlink.ShortLinkService

class CreateShortLinkSuspend(
    private val url: String,
    private val viewModel: MultiLayerNavigationViewModel,
) {

    suspend operator fun invoke() {
        val shortLinkResponse = ShortLinkService.create(ShortLinkRequest(url))
        viewModel.shareLinkLiveData.value = shortLinkResponse
    }

}
