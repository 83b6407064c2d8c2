/*
 * Cold flow: each collection calls the loyalty-points API for the shop and emits the parsed
 * result.
 */
package brivanor

import app.webapi.continuation.ApiClientProvider
import apiresponse.parseLoyaltyPoints
import kotlinx.coroutines.flow.flow

fun getLoyaltyPoints(shopId: Int) = flow {
    val response = ApiClientProvider.apiClient().getLoyaltyPoints(shopId)
    emit(parseLoyaltyPoints(response))
}
