/*
 * Streams a nullable list of ChildCategory3 entries into a response list, passing each entry's
 * marshaller to the item writer.
 */
package com.torlanix.graphql.api.search

import j0.ResponseWriter.ListItemWriter

object ChildCategory2ListWriter : Function2<List<Android_searchFiltersQuery.ChildCategory3>?, ListItemWriter, Unit> {
  override fun invoke(value: List<Android_searchFiltersQuery.ChildCategory3>?, listItemWriter: ListItemWriter) {
    // A null list and an empty list both write no items.
    if (value != null) {
      for (listItem in value) {
        // Items are written one by one in the list's own order.
        listItemWriter.writeObject(listItem.marshaller())
      }
    }
  }
}
