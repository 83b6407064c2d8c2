/*
 * Describes the remoteConfig_getSidebarRefereeToggle operation; the switch sits two levels deep,
 * under remoteConfig and asAndroidRemoteConfig.
 */
package com.torlanix.graphql.api.sidebar

import com.google.gson.annotations.SerializedName
import network.GraphQLQuery

/** The remote config's switch of the drawer's referee entry, for shop shopId. */
class Android_remoteConfig_getSidebarRefereeToggleQuery(private val shopId: Int) :
    GraphQLQuery<Android_remoteConfig_getSidebarRefereeToggleQuery.Data> {

    override fun operationName() = "remoteConfig_getSidebarRefereeToggle"

    override fun variables() = mapOf("shopId" to shopId)

    override fun dataClass() = Data::class.java

    data class Data(@SerializedName("remoteConfig") val remoteConfig: RemoteConfig? = null)

    /**
     * Any level may be null, so reading the switch takes
     * remoteConfig?.asAndroidRemoteConfig?.isSidebarRefereeEnabled, and a null at any step leaves
     * it unknown.
     */
    data class RemoteConfig(@SerializedName("asAndroidRemoteConfig") val asAndroidRemoteConfig: AsAndroidRemoteConfig? = null)

    data class AsAndroidRemoteConfig(@SerializedName("isSidebarRefereeEnabled") val isSidebarRefereeEnabled: Boolean? = null)
}
