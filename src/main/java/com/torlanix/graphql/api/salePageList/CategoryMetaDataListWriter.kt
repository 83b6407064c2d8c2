/*
 * Writes a nullable list of category modules into an Apollo list item writer, delegating each
 * module's fields to its own marshaller.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

object CategoryMetaDataListWriter : Function2<List<Android_getSalePageCategoryListWithCMSQuery.CategoryModule?>?, ListItemWriter, Unit> {
    override fun invoke(
        p1: List<Android_getSalePageCategoryListWithCMSQuery.CategoryModule?>?,
        p2: ListItemWriter
    ) {
        // A null list leaves the writer untouched, and a null module is written with a null
        // marshaller instead of being dropped.
        p1?.forEach {
            p2.writeObject(it?.marshaller())
        }
    }
}
