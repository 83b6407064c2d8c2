/*
 * Sends GraphQL operations to AppConfig.graphQLServer as a JSON POST of operation name and
 * variables, and maps the reply into a GraphQLResponse. execute does the blocking work; rxQuery
 * defers it to subscription, query moves it to the IO dispatcher, and fetch keeps only the data.
 */
package network

import json.JsonSerializers
import com.google.gson.JsonParser
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.referee.IsHasRefereeInfo
import io.reactivex.Observable
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Runs GraphQL operations on the shop's GraphQL server: the operation's name and variables go out
 * as JSON, and the answer's data is read into the operation's data class.
 */
object GraphQLQueries {
    private val gson get() = JsonSerializers.gson
    private val json = "application/json; charset=utf-8".toMediaType()
    /**
     * Built on first use, so every call shares one client with the HttpClientFactory interceptor.
     */
    private val client: OkHttpClient by lazy { HttpClientFactory.create() }

    /** Runs query on the calling thread. */
    fun <D> execute(query: GraphQLQuery<D>): GraphQLResponse<D> {
        // The request body holds no query text, only operationName and variables.
        val body = gson.toJson(mapOf("operationName" to query.operationName(), "variables" to query.variables()))
        val request = Request.Builder().url(AppConfig.graphQLServer).post(body.toRequestBody(json)).build()
        // use closes the response on every path, including the throws below.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("${query.operationName()}: HTTP ${response.code}")
            val answer = JsonParser.parseString(response.body!!.string()).asJsonObject
            // data stays null when the reply has no data field or it is JSON null; otherwise Gson
            // reads it as dataClass().
            val data = answer.get("data")?.takeUnless { it.isJsonNull }?.let { gson.fromJson(it, query.dataClass()) }
            // A missing errors array gives an empty list; the array is read twice, once as message
            // strings and once whole.
            val errors = answer.getAsJsonArray("errors")?.map { it.asJsonObject.get("message").asString }.orEmpty()
            return GraphQLResponse(data, errors, answer.getAsJsonArray("errors")?.map { gson.fromJson(it, h0.ErrorBody::class.java) }.orEmpty())
        }
    }

    /** Runs query when subscribed, once. */
    fun <D> rxQuery(query: GraphQLQuery<D>): Observable<GraphQLResponse<D>> = Observable.fromCallable { execute(query) }

    /**
     * Suspends while execute runs on Dispatchers.IO; its exceptions reach the caller.
     */
    suspend fun <D> query(query: GraphQLQuery<D>): GraphQLResponse<D>? = withContext(Dispatchers.IO) { execute(query) }

    /**
     * Whether the member of the device guid has a referee in shop shopId; isRequireLogin says the
     * shop asks for a login first. Runs on the calling thread.
     */
    fun fetch(shopId: Int, guid: String, isRequireLogin: Boolean): IsHasRefereeInfo? =
        execute(object : GraphQLQuery<IsHasRefereeInfo> {
            // fetch keeps only data, so errors are dropped and the result is null whenever the
            // reply carries no data.
            override fun operationName() = "getRefereeInfo"

            override fun variables() = mapOf("shopId" to shopId, "guid" to guid, "isRequireLogin" to isRequireLogin)

            override fun dataClass() = IsHasRefereeInfo::class.java
        }).data
}
