package shortlink

import app.webapi.continuation.ApiClientProvider

/** The shop's link shortener. */
object ShortLinkService {
    /** A short link to the request's long link. */
    suspend fun create(request: ShortLinkRequest): String = ApiClientProvider.getApi().createShortLink(request).shortLink
}
