/*
 * Writes every Data1 in a list to a ListItemWriter through its marshaller, keeping list order. A
 * null element passes null, and a null list writes nothing.
 */
package com.torlanix.graphql.api.salePage

import j0.ResponseWriter

internal object HotListItemWriter :
    Function2<List<Android_salePage_extraQuery.Data1?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<Android_salePage_extraQuery.Data1?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    if (list != null) {
      for (data in list) {
        listItemWriter.writeObject(data?.marshaller())
      }
    }
  }
}
