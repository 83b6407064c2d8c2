/*
 * Writes a nullable list of ChildCategory values into an Apollo list item writer, with each
 * element serialized by its own marshaller.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

object TreeChildCategoryListWriter :
    Function2<List<Android_getSalePageCategoryListWithCMSQuery.ChildCategory?>?, ListItemWriter, Unit> {
    override fun invoke(
        p1: List<Android_getSalePageCategoryListWithCMSQuery.ChildCategory?>?,
        p2: ListItemWriter
    ) {
        // Nothing is written for a null list, and each null element reaches writeObject with a
        // null marshaller, keeping one call per element.
        p1?.forEach {
            p2.writeObject(it?.marshaller())
        }
    }
}
