/*
 * Serializes a list of nullable DisplayTag objects through each item's marshaller, in list order.
 */
package com.torlanix.graphql.api.salePage

import j0.ResponseWriter.ListItemWriter

internal object MainInfoDisplayTagListMarshaller : (List<Android_salePageQuery.DisplayTag?>?, ListItemWriter) -> Unit {
  public override fun invoke(`value`: List<Android_salePageQuery.DisplayTag?>?, listItemWriter: ListItemWriter) {
    // A null element yields null from the safe call, so writeObject receives null there.
    value?.forEach { item ->
      listItemWriter.writeObject(item?.marshaller())
    }
  }
}
