/*
 * Writes every CategoryHierarchy1 in a list to a ListItemWriter through its marshaller, keeping
 * list order. A null hierarchy passes null, and a null list writes nothing at all.
 */
package com.torlanix.graphql.api.salePage

import j0.ResponseWriter

internal object MirrorShopCategoryListWriter :
    Function2<List<Android_salePage_extraQuery.CategoryHierarchy1?>?, ResponseWriter.ListItemWriter,
        Unit> {
  override fun invoke(
    list: List<Android_salePage_extraQuery.CategoryHierarchy1?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    if (list != null) {
      for (hierarchy in list) {
        listItemWriter.writeObject(hierarchy?.marshaller())
      }
    }
  }
}
