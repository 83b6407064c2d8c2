/*
 * Sends getAppEnableStatus with the shop id and parses Data. The answer is reached through
 * appState, appEnableStatus and isEnable, each of which may be null.
 */
package com.torlanix.graphql.api

import com.google.gson.annotations.SerializedName
import network.GraphQLQuery

/** Whether shop shopId still enables this app. */
class AppEnableStatusQuery(private val shopId: Int) : GraphQLQuery<AppEnableStatusQuery.Data> {

    override fun operationName() = "getAppEnableStatus"

    override fun variables() = mapOf("shopId" to shopId)

    override fun dataClass() = Data::class.java

    data class Data(@SerializedName("appState") val appState: AppState? = null)

    data class AppState(@SerializedName("appEnableStatus") val appEnableStatus: AppEnableStatus? = null)

    /**
     * Callers must treat a null here, or at any level above it, apart from an explicit false.
     */
    data class AppEnableStatus(@SerializedName("isEnable") val isEnable: Boolean? = null)
}
