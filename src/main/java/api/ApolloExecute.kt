package api

import network.GraphQLQueries
import network.GraphQLQuery
import network.GraphQLResponse

/** Runs query on the shop's GraphQL server off the main thread; its data, or null where none came. */
suspend fun <D> apolloExecute(query: GraphQLQuery<D>): GraphQLResponse<D>? = GraphQLQueries.query(query)
