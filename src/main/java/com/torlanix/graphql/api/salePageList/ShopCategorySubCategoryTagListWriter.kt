/*
 * Writes a nullable list of sub-category tags into an Apollo list item writer, one object per tag,
 * in list order.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

object ShopCategorySubCategoryTagListWriter : Function2<List<Android_getSalePageCategoryListWithCMSQuery.SubCategoryTag?>?, ListItemWriter, Unit> {
    override fun invoke(
        p1: List<Android_getSalePageCategoryListWithCMSQuery.SubCategoryTag?>?,
        p2: ListItemWriter
    ) {
        // A null list leaves the writer empty, while a null tag is forwarded as a null marshaller
        // instead of being filtered out.
        p1?.forEach {
            p2.writeObject(it?.marshaller())
        }
    }
}
