/*
 * Serializes a list of nullable PayProfileTypeList objects through each item's marshaller, in list
 * order.
 */
package com.torlanix.graphql.api.salePage

import j0.ResponseWriter.ListItemWriter

internal object MainInfoPayProfileTypeListMarshaller :
    (List<Android_salePageQuery.PayProfileTypeList?>?, ListItemWriter) -> Unit {
  public override fun invoke(`value`: List<Android_salePageQuery.PayProfileTypeList?>?, listItemWriter: ListItemWriter) {
    // A null element yields null from the safe call; a null list writes nothing.
    value?.forEach { item ->
      listItemWriter.writeObject(item?.marshaller())
    }
  }
}
