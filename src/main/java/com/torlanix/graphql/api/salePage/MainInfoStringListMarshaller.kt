/*
 * Writes each string of the list in order, null elements included; a null list writes nothing.
 */
package com.torlanix.graphql.api.salePage

import j0.ResponseWriter.ListItemWriter

internal object MainInfoStringListMarshaller : (List<String?>?, ListItemWriter) -> Unit {
  public override fun invoke(`value`: List<String?>?, listItemWriter: ListItemWriter) {
    value?.forEach { item ->
      listItemWriter.writeString(item)
    }
  }
}
