/*
 * Describes the getStaffBoardList operation, whose reply is read as a list of boards, each with
 * only an id and a title.
 */
package com.torlanix.graphql.api.staffboard

import com.google.gson.annotations.SerializedName
import network.GraphQLQuery

/** The staff board works (staff members' posts) that feature sale page salePageId of shop shopId. */
class Android_getStaffBoardListQuery(private val shopId: Int, private val salePageId: Int) :
    GraphQLQuery<Android_getStaffBoardListQuery.Data> {

    override fun operationName() = "getStaffBoardList"

    /**
     * The sale page id goes out under the key id, not salePageId.
     */
    override fun variables() = mapOf("shopId" to shopId, "id" to salePageId)

    override fun dataClass() = Data::class.java

    data class Data(@SerializedName("staffBoardList") val staffBoardList: List<StaffBoard>? = null)

    data class StaffBoard(
        @SerializedName("id") val id: String? = null,
        @SerializedName("title") val title: String? = null,
    )
}
