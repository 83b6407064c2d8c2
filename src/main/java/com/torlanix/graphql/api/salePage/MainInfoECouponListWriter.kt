/*
 * Writes every ECoupon in a list to a ListItemWriter through its marshaller, in list order. A null
 * coupon passes null, and a null list writes nothing.
 */
package com.torlanix.graphql.api.salePage

import j0.ResponseWriter

internal object MainInfoECouponListWriter :
    Function2<List<Android_salePage_extraQuery.ECoupon?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<Android_salePage_extraQuery.ECoupon?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    if (list != null) {
      for (coupon in list) {
        listItemWriter.writeObject(coupon?.marshaller())
      }
    }
  }
}
