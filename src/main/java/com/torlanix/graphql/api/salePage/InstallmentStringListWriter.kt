/*
 * Writes each string of a list to a ListItemWriter with writeString, passing null entries on
 * unchanged. A null list writes no items.
 */
package com.torlanix.graphql.api.salePage

import j0.ResponseWriter

internal object InstallmentStringListWriter :
    Function2<List<String?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<String?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    if (list != null) {
      for (value in list) {
        listItemWriter.writeString(value)
      }
    }
  }
}
