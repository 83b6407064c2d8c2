/*
 * Serializes a list of nullable ShippingTypeList objects through each item's marshaller, in list
 * order.
 */
package com.torlanix.graphql.api.salePage

import j0.ResponseWriter.ListItemWriter

internal object MainInfoShippingTypeListMarshaller :
    (List<Android_salePageQuery.ShippingTypeList?>?, ListItemWriter) -> Unit {
  public override fun invoke(`value`: List<Android_salePageQuery.ShippingTypeList?>?, listItemWriter: ListItemWriter) {
    // A null element yields null from the safe call, so writeObject receives null.
    value?.forEach { item ->
      listItemWriter.writeObject(item?.marshaller())
    }
  }
}
