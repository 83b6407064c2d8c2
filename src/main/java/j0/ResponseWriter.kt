/*
 * An interface that extends Apollo's ResponseWriter and adds no members of its own, so an instance
 * can be passed wherever Apollo's writer is expected.
 */
package j0

/**
 * Apollo's response writer under the name the sale page's GraphQL list writers import:
 * [ListItemWriter] is Apollo's own, so the writers plug into Apollo's `writeList`.
 */
interface ResponseWriter : com.apollographql.apollo.api.internal.ResponseWriter {
    typealias ListItemWriter = com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
}
