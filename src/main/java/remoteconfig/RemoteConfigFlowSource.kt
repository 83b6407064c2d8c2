/*
 * A cold flow: each collection runs the query again and emits its data once.
 */
package remoteconfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import network.GraphQLQueries
import network.GraphQLQuery

/** A remote config query's data as a flow: asked once per collection, on the IO threads. */
class RemoteConfigFlowSource(private val query: GraphQLQuery<*>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Only the query runs on IO; emit stays in the collector's context, as Flow requires.
        collector.emit(withContext(Dispatchers.IO) { GraphQLQueries.execute(query).data })
    }
}
