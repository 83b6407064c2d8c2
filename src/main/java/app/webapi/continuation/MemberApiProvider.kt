/*
 * Returns the same cached member zone service as ApiClientProvider.apiClient.
 */
package app.webapi.continuation

import com.torlanix.retrofit.apiservice.MemberZoneApiService

/** The member zone's calls, under the name its LINE channel flow uses. */
object MemberApiProvider {
    @JvmStatic
    fun getApi(): MemberZoneApiService = ApiClientProvider.apiClient()
}
