/*
 * Serializes a list of CheckItem objects by handing each item's own marshaller to the list writer.
 */
package com.torlanix.graphql.api.remoteConfig

import j0.ResponseWriter.ListItemWriter

internal object SessionManagementCheckItemListMarshaller :
    (List<Android_getRemoteConfig_welcomePageQuery.CheckItem>?, ListItemWriter) -> Unit {
  public override fun invoke(`value`: List<Android_getRemoteConfig_welcomePageQuery.CheckItem>?,
      listItemWriter: ListItemWriter) {
    // Items are written in list order, and a null list writes no items at all.
    value?.forEach { item ->
      listItemWriter.writeObject(item.marshaller())
    }
  }
}
