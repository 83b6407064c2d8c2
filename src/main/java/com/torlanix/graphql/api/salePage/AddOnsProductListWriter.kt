/*
 * Writes every AddOnsProduct in a list to a ListItemWriter through its marshaller, in list order.
 * A null element passes null, and a null list writes nothing.
 */
package com.torlanix.graphql.api.salePage

import j0.ResponseWriter

internal object AddOnsProductListWriter :
    Function2<List<Android_salePage_extraQuery.AddOnsProduct?>?, ResponseWriter.ListItemWriter,
        Unit> {
  override fun invoke(
    list: List<Android_salePage_extraQuery.AddOnsProduct?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    if (list != null) {
      for (product in list) {
        listItemWriter.writeObject(product?.marshaller())
      }
    }
  }
}
