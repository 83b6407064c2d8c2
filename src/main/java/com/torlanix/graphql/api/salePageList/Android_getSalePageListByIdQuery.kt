/*
 * Describes the getSalePageListById operation to the GraphQL client: its name, its variables, and
 * Data, the class the reply is read into, whose listed sale pages are SalePage fragments that also
 * offer themselves through fragments.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.Input
import com.google.gson.annotations.SerializedName
import com.torlanix.graphql.api.fragment.SalePage
import network.GraphQLQuery

/** The sale pages of ids in shop shopId, as product cards show them; withTalmeRia: with their sale page groups. */
class Android_getSalePageListByIdQuery(
    private val shopId: Int,
    private val ids: Input<List<Int>>,
    private val withTalmeRia: Input<Boolean>,
) : GraphQLQuery<Android_getSalePageListByIdQuery.Data> {

    override fun operationName() = "getSalePageListById"

    /**
     * Each Input is sent by its value, so an absent one still puts its key in the map, with null.
     */
    override fun variables() = mapOf("shopId" to shopId, "ids" to ids.value, "withTalmeRia" to withTalmeRia.value)

    override fun dataClass() = Data::class.java

    data class Data(@SerializedName("salePageList") val salePageList: List<SalePageList?>? = null)

    /** A sale page of the list; its fields are the [SalePage] fragment's. */
    class SalePageList : SalePage() {
        /**
         * Built anew on each read, wrapping this same object rather than a copy.
         */
        val fragments: Fragments get() = Fragments(this)
    }

    data class Fragments(val salePage: SalePage)
}
