/*
 * A two-argument callback that receives a list and staff-board query data, then ignores both.
 */
package com.torlanix.product

import com.torlanix.graphql.api.staffboard.Android_getStaffBoardListQuery

object IgnoreStaffBoardResultLambda : Function2<List<Any?>, Android_getStaffBoardListQuery.Data, Unit> {
    override fun invoke(p0: List<Any?>, p1: Android_getStaffBoardListQuery.Data) {
    }
}
