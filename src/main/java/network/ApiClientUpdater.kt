/*
 * Passes the host and client unchanged to ApiClientProvider.update.
 */
package network

import app.webapi.continuation.ApiClientProvider
import okhttp3.OkHttpClient

/** Points the API clients at the shop's API host. */
object ApiClientUpdater {
    fun update(apiHost: String, httpClient: OkHttpClient) {
        ApiClientProvider.update(apiHost, httpClient)
    }
}
