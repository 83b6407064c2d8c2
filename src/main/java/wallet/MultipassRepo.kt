/*
 * Fetches a multipass token for a user id and GUID through the shared API client and parses the
 * response.
 */
package wallet

import com.torlanix.data.model.multipass.MultiPassData
import network.ResponseParser
import app.webapi.continuation.ApiClientProvider

class MultipassRepo {
    suspend fun fetchMultipassToken(userId: Int, guid: String): MultiPassData =
        ResponseParser.parse(ApiClientProvider.getApi().getMultiPassToken(userId, guid, "AndroidApp"))
}
