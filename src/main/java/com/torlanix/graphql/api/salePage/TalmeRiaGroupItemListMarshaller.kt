/*
 * Serializes a list of nullable GroupItem objects through each item's marshaller, in list order.
 */
package com.torlanix.graphql.api.salePage

import j0.ResponseWriter.ListItemWriter

internal object TalmeRiaGroupItemListMarshaller : (List<Android_salePageQuery.GroupItem?>?, ListItemWriter) -> Unit {
  public override fun invoke(`value`: List<Android_salePageQuery.GroupItem?>?, listItemWriter: ListItemWriter) {
    // A null element yields null from the safe call, so writeObject receives null.
    value?.forEach { item ->
      listItemWriter.writeObject(item?.marshaller())
    }
  }
}
