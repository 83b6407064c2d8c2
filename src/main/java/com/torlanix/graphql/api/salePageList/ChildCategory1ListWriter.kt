/*
 * Writes a nullable list of ChildCategory2 values into an Apollo list item writer, one object per
 * element, in list order.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

object ChildCategory1ListWriter : Function2<List<Android_getSalePageCategoryListWithCMSQuery.ChildCategory2?>?, ListItemWriter, Unit> {
    override fun invoke(
        p1: List<Android_getSalePageCategoryListWithCMSQuery.ChildCategory2?>?,
        p2: ListItemWriter
    ) {
        // A null list emits nothing, and each null element still reaches writeObject as a null
        // marshaller, so the element count is unchanged.
        p1?.forEach {
            p2.writeObject(it?.marshaller())
        }
    }
}
