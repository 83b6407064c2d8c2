/*
 * Converts a GraphQL app-enable-status response into a ShopStatus, reached only through the shared
 * instance since the constructor is private.
 */
package app.handlers

import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.AppEnableStatusQuery
import network.ApiResponse

class AppEnableStatusMapper
private constructor() : (ApiResponse) -> ShopStatus {
    override fun invoke(res: ApiResponse): ShopStatus {
        val appEnableStatus = ShopStatus()

        val data = res.data as AppEnableStatusQuery.Data?
        appEnableStatus.IsEnable = data?.appState?.appEnableStatus?.isEnable ?: false
        return appEnableStatus
    }

    companion object {
        val instance = AppEnableStatusMapper()
    }
}
