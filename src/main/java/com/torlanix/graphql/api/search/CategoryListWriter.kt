/*
 * Streams a nullable list of Category1 entries into a response list, passing each entry's
 * marshaller to the item writer.
 */
package com.torlanix.graphql.api.search

import j0.ResponseWriter.ListItemWriter

object CategoryListWriter : Function2<List<Android_searchFiltersQuery.Category1>?, ListItemWriter, Unit> {
  override fun invoke(value: List<Android_searchFiltersQuery.Category1>?, listItemWriter: ListItemWriter) {
    // A null list writes nothing, so no item is emitted.
    if (value != null) {
      for (listItem in value) {
        // Items are written in the list's own order.
        listItemWriter.writeObject(listItem.marshaller())
      }
    }
  }
}
