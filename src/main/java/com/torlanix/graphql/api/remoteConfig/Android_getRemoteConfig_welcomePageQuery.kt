/*
 * Turns the remote config back into Apollo writer calls, top down: Data hands its one object field
 * to RemoteConfig, whose marshaller passes each list to a list marshaller, while CheckItem and
 * MetaDatum write their own scalar fields. Every field comes from the SalePageFields helpers, so
 * each one is optional and named as the server names it. Apart from that, the query supplies only
 * its operation name, its one variable and its Data class.
 */
package com.torlanix.graphql.api.remoteConfig

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.torlanix.graphql.api.salePage.SalePageFields.boolean
import com.torlanix.graphql.api.salePage.SalePageFields.list
import com.torlanix.graphql.api.salePage.SalePageFields.obj
import com.torlanix.graphql.api.salePage.SalePageFields.string
import network.GraphQLQuery

/**
 * The remote config the welcome page reads of shop shopId, its list settings: the session
 * management's login checklist, the app proxy logger's accepted events, the app versions the API
 * response time monitor leaves out, the outfit module's metadata and the search's order list. Each
 * type writes itself back through Apollo's response writer ([marshaller]), its lists through the
 * list marshallers of this package.
 */
class Android_getRemoteConfig_welcomePageQuery(private val shopId: Int) :
    GraphQLQuery<Android_getRemoteConfig_welcomePageQuery.Data> {

    override fun operationName() = "getRemoteConfig_welcomePage"

    /**
     * The map holds this single entry, keyed shopId, and it carries the constructor's value as is.
     */
    override fun variables() = mapOf("shopId" to shopId)

    override fun dataClass() = Data::class.java

    data class Data(val remoteConfig: RemoteConfig? = null) {
        /**
         * When remoteConfig is null, writeObject gets null in place of a marshaller, so nothing
         * below it is written.
         */
        fun marshaller() = ResponseFieldMarshaller { it.writeObject(obj("remoteConfig"), remoteConfig?.marshaller()) }
    }

    data class RemoteConfig(
        val loginChecklist: List<CheckItem>? = null,
        val appProxyLoggerAcceptEvents: List<String>? = null,
        val monitorApiResponseTimeExcludedAppVersions: List<String>? = null,
        val outfitModuleMetaData: List<MetaDatum>? = null,
        val searchOrderByList: List<String>? = null,
    ) {
        /**
         * Writes the five lists in property order. A null list still reaches writeList as null,
         * and each list that is not null goes to the list marshaller named beside it.
         */
        fun marshaller() = ResponseFieldMarshaller {
            it.writeList(list("loginChecklist"), loginChecklist, SessionManagementCheckItemListMarshaller)
            it.writeList(list("appProxyLoggerAcceptEvents"), appProxyLoggerAcceptEvents, AppProxyLoggerStringListMarshaller)
            it.writeList(list("monitorApiResponseTimeExcludedAppVersions"), monitorApiResponseTimeExcludedAppVersions, MonitorApiResponseTimeConfigStringListMarshaller)
            it.writeList(list("outfitModuleMetaData"), outfitModuleMetaData, OutfitModuleConfigMetaDatumListMarshaller)
            it.writeList(list("searchOrderByList"), searchOrderByList, SearchConfigStringListMarshaller)
        }
    }

    /** A check of the session management's login checklist, and whether it is on. */
    data class CheckItem(val name: String? = null, val isEnable: Boolean? = null) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeString(string("name"), name)
            it.writeBoolean(boolean("isEnable"), isEnable)
        }
    }

    /**
     * A key and value pair from the outfit module's metadata; both parts are strings and are
     * written with writeString.
     */
    data class MetaDatum(val key: String? = null, val value: String? = null) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeString(string("key"), key)
            it.writeString(string("value"), value)
        }
    }
}
