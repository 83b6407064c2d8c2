/*
 * Serializes a list of nullable Key objects through each item's marshaller, in list order.
 */
package com.torlanix.graphql.api.salePage

import j0.ResponseWriter.ListItemWriter

internal object DisplayTagKeyListMarshaller : (List<Android_salePageQuery.Key?>?, ListItemWriter) -> Unit {
  public override fun invoke(`value`: List<Android_salePageQuery.Key?>?, listItemWriter: ListItemWriter) {
    // A null element yields null from the safe call, so writeObject receives null.
    value?.forEach { item ->
      listItemWriter.writeObject(item?.marshaller())
    }
  }
}
