/*
 * Writes each string of the list to the list writer in list order; a null list writes nothing.
 */
package com.torlanix.graphql.api.remoteConfig

import j0.ResponseWriter.ListItemWriter

internal object MonitorApiResponseTimeConfigStringListMarshaller : (List<String>?, ListItemWriter) -> Unit {
  public override fun invoke(`value`: List<String>?, listItemWriter: ListItemWriter) {
    value?.forEach { item ->
      listItemWriter.writeString(item)
    }
  }
}
