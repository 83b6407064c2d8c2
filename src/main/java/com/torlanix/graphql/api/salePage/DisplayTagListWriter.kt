/*
 * Writes every DisplayTag in a list to a ListItemWriter through its marshaller, in list order. A
 * null tag passes null, and a null list writes nothing.
 */
package com.torlanix.graphql.api.salePage

import j0.ResponseWriter

internal object DisplayTagListWriter :
    Function2<List<Android_salePage_extraQuery.DisplayTag?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<Android_salePage_extraQuery.DisplayTag?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    if (list != null) {
      for (tag in list) {
        listItemWriter.writeObject(tag?.marshaller())
      }
    }
  }
}
