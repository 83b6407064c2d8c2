/*
 * Writes a nullable list of property entries into an Apollo list item writer, each through its own
 * marshaller.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

object SubInfoListWriter : Function2<List<Android_salePage_extraQuery.NotKeyPropertyList?>?, ListItemWriter, Unit> {
    override fun invoke(p1: List<Android_salePage_extraQuery.NotKeyPropertyList?>?, p2: ListItemWriter) {
        // A null list produces no writes, and a null entry still gets a writeObject call with a
        // null marshaller.
        p1?.forEach { value ->
            p2.writeObject(value?.marshaller())
        }
    }
}
