/*
 * Writes every Promotion in a list to a ListItemWriter through its marshaller, keeping list order.
 * A null promotion passes null, and a null list writes nothing.
 */
package com.torlanix.graphql.api.salePage

import j0.ResponseWriter

internal object MainInfoPromotionListWriter :
    Function2<List<Android_salePage_extraQuery.Promotion?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<Android_salePage_extraQuery.Promotion?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    if (list != null) {
      for (promotion in list) {
        listItemWriter.writeObject(promotion?.marshaller())
      }
    }
  }
}
