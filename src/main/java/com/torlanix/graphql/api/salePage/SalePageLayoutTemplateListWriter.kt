/*
 * Writes every LayoutTemplate in a list to a ListItemWriter through its marshaller, keeping list
 * order. A null template passes null, and a null list writes nothing at all.
 */
package com.torlanix.graphql.api.salePage

import j0.ResponseWriter

internal object SalePageLayoutTemplateListWriter :
    Function2<List<Android_salePage_extraQuery.LayoutTemplate?>?, ResponseWriter.ListItemWriter,
        Unit> {
  override fun invoke(
    list: List<Android_salePage_extraQuery.LayoutTemplate?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    if (list != null) {
      for (template in list) {
        listItemWriter.writeObject(template?.marshaller())
      }
    }
  }
}
