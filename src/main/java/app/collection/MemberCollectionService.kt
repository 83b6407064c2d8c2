package app.collection

import app.trace.salepage.FavoriteTraceItemFlow
import com.torlanix.base.config.AppConfig
import com.torlanix.graphql.api.FavoriteListQuery
import kotlinx.coroutines.flow.first
import network.QueryFlows

/** The signed-in member's collection: the sale pages of their favourites, as the shop lists them. */
class MemberCollectionService {
    /** The favourites' sale page ids; a guest has none. */
    suspend fun getCollectionIds(): List<Int> =
        FavoriteTraceItemFlow(QueryFlows.query(FavoriteListQuery(AppConfig.shopId()))).first().orEmpty().mapNotNull { it.salePageId }
}
