/*
 * Carries a GraphQL answer: a Builder is made from the query with builder(), its data is set, and
 * the Builder is then passed to the constructor, which reads both fields.
 */
package graphql

import network.GraphQLQuery

/** A GraphQL query's answer as an Rx stream hands it on: the query and its data (null: none). */
class QueryResponse(builder: Builder) {
    @JvmField val operation: GraphQLQuery<*> = builder.operation
    @JvmField val data: Any? = builder.data

    class Builder(val operation: GraphQLQuery<*>) {
        @JvmField var data: Any? = null
    }

    companion object {
        fun builder(operation: GraphQLQuery<*>) = Builder(operation)
    }
}
