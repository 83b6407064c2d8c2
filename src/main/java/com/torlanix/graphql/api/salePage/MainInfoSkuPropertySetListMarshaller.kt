/*
 * Serializes a list of nullable SkuPropertySetList objects through each item's marshaller, in list
 * order.
 */
package com.torlanix.graphql.api.salePage

import j0.ResponseWriter.ListItemWriter

internal object MainInfoSkuPropertySetListMarshaller :
    (List<Android_salePageQuery.SkuPropertySetList?>?, ListItemWriter) -> Unit {
  public override fun invoke(`value`: List<Android_salePageQuery.SkuPropertySetList?>?, listItemWriter: ListItemWriter) {
    // A null element yields null from the safe call; a null list writes nothing.
    value?.forEach { item ->
      listItemWriter.writeObject(item?.marshaller())
    }
  }
}
