/*
 * Each collection runs the query again on Dispatchers.IO and emits one q_2 built from its data,
 * dropping errors.
 */
package network

import h0.q_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** GraphQL operations as flows: each runs the operation once, off the main thread, when collected. */
object QueryFlows {
    fun <D> query(query: GraphQLQuery<D>): Flow<q_2<D>> =
        flow { emit(q_2(GraphQLQueries.execute(query).data)) }.flowOn(Dispatchers.IO)
}
