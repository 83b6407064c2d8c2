/*
 * Declares the operation name, the shopId variable and a nested result shape in which every field
 * is nullable; unlike the welcome-page query, no type here writes itself back through a
 * marshaller.
 */
package com.torlanix.graphql.api.remoteConfig

import network.GraphQLQuery

/** The remote config's sign-in buttons of shop shopId: which social sign-ins show, and whether each asks for a verified phone. */
class Android_remoteConfig_loginButtonVisibilityQuery(private val shopId: Int) :
    GraphQLQuery<Android_remoteConfig_loginButtonVisibilityQuery.Data> {

    override fun operationName() = "remoteConfig_loginButtonVisibility"

    override fun variables() = mapOf("shopId" to shopId)

    override fun dataClass() = Data::class.java

    data class Data(val remoteConfig: RemoteConfig? = null)

    /**
     * The flags sit two levels down, so callers reach them through
     * remoteConfig?.asAndroidRemoteConfig?.loginDisplayConfig, and a null at any step gives null.
     */
    data class RemoteConfig(val asAndroidRemoteConfig: AsAndroidRemoteConfig? = null)

    data class AsAndroidRemoteConfig(val loginDisplayConfig: LoginDisplayConfig? = null)

    data class LoginDisplayConfig(
        val isEnableFaceBookLogin: Boolean? = null,
        val isEnableLineLogin: Boolean? = null,
        val isFacebookVerifyCellphone: Boolean? = null,
        val isLineVerifyCellphone: Boolean? = null,
    )
}
