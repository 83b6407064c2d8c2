/*
 * Writes a nullable list of breadcrumbs into an Apollo list item writer, keeping their order and
 * serializing each through its own marshaller.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

object ShopCategoryBreadcrumbListWriter : Function2<List<Android_getSalePageCategoryListWithCMSQuery.Breadcrumb?>?, ListItemWriter, Unit> {
    override fun invoke(
        p1: List<Android_getSalePageCategoryListWithCMSQuery.Breadcrumb?>?,
        p2: ListItemWriter
    ) {
        // A null list writes nothing, and a null breadcrumb still takes its position as a null
        // marshaller passed to writeObject.
        p1?.forEach {
            p2.writeObject(it?.marshaller())
        }
    }
}
