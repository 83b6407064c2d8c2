/*
 * Writes every PromotionTargetMemberTierList element of a list to a ListItemWriter through its
 * marshaller, keeping list order. A null element passes null, and a null list writes nothing at
 * all.
 */
package com.torlanix.graphql.api.salePage

import j0.ResponseWriter

internal object PromotionMemberTierListWriter :
    Function2<List<Android_salePage_extraQuery.PromotionTargetMemberTierList?>?,
        ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<Android_salePage_extraQuery.PromotionTargetMemberTierList?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    if (list != null) {
      for (memberTier in list) {
        listItemWriter.writeObject(memberTier?.marshaller())
      }
    }
  }
}
