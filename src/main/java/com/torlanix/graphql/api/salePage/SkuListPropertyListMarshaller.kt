/*
 * Serializes a list of nullable PropertyList objects through each item's marshaller, in list
 * order.
 */
package com.torlanix.graphql.api.salePage

import j0.ResponseWriter.ListItemWriter

internal object SkuListPropertyListMarshaller : (List<Android_salePageQuery.PropertyList?>?, ListItemWriter) -> Unit {
  public override fun invoke(`value`: List<Android_salePageQuery.PropertyList?>?, listItemWriter: ListItemWriter) {
    // A null element yields null from the safe call, so writeObject receives null there.
    value?.forEach { item ->
      listItemWriter.writeObject(item?.marshaller())
    }
  }
}
