/*
 * Writes each Int of a list to a ListItemWriter with writeInt, passing null entries on unchanged.
 * A null list writes no items.
 */
package com.torlanix.graphql.api.salePage

import j0.ResponseWriter

internal object RegularSalePageSettingIntListWriter :
    Function2<List<Int?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<Int?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    if (list != null) {
      for (value in list) {
        listItemWriter.writeInt(value)
      }
    }
  }
}
