/*
 * Returns ApiClientProvider's one cached member zone service, built on first use.
 */
package app.webapi.continuation

import com.torlanix.retrofit.apiservice.MemberZoneApiService

/** The member zone's calls, under the name its LINE reward flow uses. */
object DataSourceHelper {
    @JvmStatic
    fun createMemberClient(): MemberZoneApiService = ApiClientProvider.apiClient()
}
