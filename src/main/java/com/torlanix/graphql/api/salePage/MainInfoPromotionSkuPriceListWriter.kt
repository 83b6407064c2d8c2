/*
 * Writes every PromotionSkuPrice in a list to a ListItemWriter through its marshaller, keeping
 * list order. A null price passes null, and a null list writes nothing at all.
 */
package com.torlanix.graphql.api.salePage

import j0.ResponseWriter

internal object MainInfoPromotionSkuPriceListWriter :
    Function2<List<Android_salePage_extraQuery.PromotionSkuPrice?>?, ResponseWriter.ListItemWriter,
        Unit> {
  override fun invoke(
    list: List<Android_salePage_extraQuery.PromotionSkuPrice?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    if (list != null) {
      for (price in list) {
        listItemWriter.writeObject(price?.marshaller())
      }
    }
  }
}
