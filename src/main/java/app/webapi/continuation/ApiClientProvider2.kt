/*
 * Hands out the same cached WebApiService as ApiClientProvider.getApi.
 */
package app.webapi.continuation

import com.torlanix.retrofit.apiservice.WebApiService

/** The shop's API service, as the phone verification names its provider. */
object ApiClientProvider2 {
    fun api(): WebApiService = ApiClientProvider.getApi()
}
