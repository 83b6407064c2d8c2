/*
 * Turns a flow of query responses into a flow of favorite lists by casting each response's b value
 * to FavoriteListQuery.Data, dropping null favorite entries and mapping the rest through
 * FavoriteDataMapper.
 */
package app.trace.salepage

import com.torlanix.graphql.api.FavoriteListQuery
import favorite.FavoriteData
import h0.q_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

internal class FavoriteTraceItemFlow(
    private val flow: Flow<q_2<FavoriteListQuery.Data>>,
) : Flow<List<FavoriteData>?> {
    override suspend fun collect(collector: FlowCollector<List<FavoriteData>?>) {
        flow.map { response ->
            (response.b as FavoriteListQuery.Data?)?.favorite?.filterNotNull()?.let {
                FavoriteData.FavoriteDataMapper.fromFavoriteList(it)
            }
        }.collect(collector)
    }
}
