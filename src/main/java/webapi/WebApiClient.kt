/*
 * Thin suspend wrappers over the shop's network layer. CloseEvent sends GraphQL queries through
 * GraphQLQueries, WebApiClient asks the API for outer points using the shop id from AppConfig, and
 * an Int extension fetches the introduction of the shop with that id.
 */
package webapi

import app.webapi.continuation.ApiClientProvider
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.data.model.shopinfo.ShopIntroduction
import network.GraphQLQueries
import network.GraphQLQuery
import network.GraphQLResponse
import retrofit2.Response

/** Runs the shop's GraphQL queries off the main thread (null when the call fails). */
object CloseEvent {
    /**
     * Returns the result of GraphQLQueries.query as it is.
     */
    suspend fun <D> execute(query: GraphQLQuery<D>): GraphQLResponse<D>? = GraphQLQueries.query(query)
}

/** The shop's web API calls of its main data. */
object WebApiClient {
    /** The points of member appId (its member code) in the brand's outer point system. */
    suspend fun getOuterPoint(custId: String): OuterPoint = ApiClientProvider.getApi().getOuterPoint(AppConfig.getShopId(), custId)
}

/** The introduction of the shop of this id. */
suspend fun Int.fetchShopIntroduction(): Response<ShopIntroduction> = ApiClientProvider.getApi().getShopIntroduction(this)
