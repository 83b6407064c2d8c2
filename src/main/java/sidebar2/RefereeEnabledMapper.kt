/*
 * Maps the referee toggle query response to a Boolean. The Android remote config's flag wins when
 * present; a null config or a null flag falls back to the app's Referee feature setting.
 */
package sidebar2

import com.torlanix.base.config.AppConfig
import com.torlanix.graphql.api.sidebar.Android_remoteConfig_getSidebarRefereeToggleQuery
import configdata.FeatureType as ShopFeature

object RefereeEnabledMapper : (Android_remoteConfig_getSidebarRefereeToggleQuery.Data) -> Boolean {
    override fun invoke(
        response: Android_remoteConfig_getSidebarRefereeToggleQuery.Data
    ): Boolean {
        val remore = response.remoteConfig?.asAndroidRemoteConfig
        return remore?.isSidebarRefereeEnabled
            ?: AppConfig.isFeatureEnabled(ShopFeature.Referee)
    }
}
