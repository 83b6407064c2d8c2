/*
 * Writes a nullable list of brand tags into an Apollo list item writer, one object per entry, in
 * list order.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

object SalePageRelatedProductBrandListWriter : Function2<List<Android_salePage_extraQuery.ProductBrandTag?>?, ListItemWriter, Unit> {
    override fun invoke(p1: List<Android_salePage_extraQuery.ProductBrandTag?>?, p2: ListItemWriter) {
        // A null list writes nothing, while a null tag is not skipped and passes a null
        // marshaller.
        p1?.forEach { item ->
            p2.writeObject(item?.marshaller())
        }
    }
}
