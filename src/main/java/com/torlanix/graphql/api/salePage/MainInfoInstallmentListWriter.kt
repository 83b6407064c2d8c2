/*
 * Writes every InstallmentList element of a list to a ListItemWriter through its marshaller, in
 * list order. A null element passes null, and a null list writes nothing.
 */
package com.torlanix.graphql.api.salePage

import j0.ResponseWriter

internal object MainInfoInstallmentListWriter :
    Function2<List<Android_salePage_extraQuery.InstallmentList?>?, ResponseWriter.ListItemWriter,
        Unit> {
  override fun invoke(
    list: List<Android_salePage_extraQuery.InstallmentList?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    if (list != null) {
      for (installment in list) {
        listItemWriter.writeObject(installment?.marshaller())
      }
    }
  }
}
