/*
 * Serializes a list of nullable MajorList objects through each item's marshaller, in list order.
 */
package com.torlanix.graphql.api.salePage

import j0.ResponseWriter.ListItemWriter

internal object MainInfoMajorListMarshaller : (List<Android_salePageQuery.MajorList?>?, ListItemWriter) -> Unit {
  public override fun invoke(`value`: List<Android_salePageQuery.MajorList?>?, listItemWriter: ListItemWriter) {
    // A null element yields null from the safe call, so writeObject receives null.
    value?.forEach { item ->
      listItemWriter.writeObject(item?.marshaller())
    }
  }
}
