/*
 * Shortens a use case's long dynamic link through the short link service; createLink suspends
 * until that service answers and returns its short link.
 */
package link

import dynamiclink.DynamicLinkParameters
import shortlink.ShortLinkRequest
import shortlink.ShortLinkService

/** A link to make short for sharing. */
class LinkUseCase(val parameters: DynamicLinkParameters)

object LinkUseCases {
    /** The shop's short link to the use case's page, with its campaign. */
    @JvmStatic
    suspend fun createLink(useCase: LinkUseCase): String = ShortLinkService.create(ShortLinkRequest(useCase.parameters.longLink()))
}
