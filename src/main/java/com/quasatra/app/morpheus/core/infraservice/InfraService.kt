/*
 * Fetches site configuration from a config API and two script files from a static host, decoding
 * JSON bodies with the shared json instance. Every public call runs inside request, which stops
 * with NetworkUnavailableException when a checker has been set and reports no network; otherwise
 * it sends a GET through httpClient. Failed statuses throw ResponseException, except that
 * getInitConfig throws DCUnavailableException on 404 and getRouteMatchedInfo returns null. Hosts
 * are fixed at construction from ServerConfig, while the domain parameter is read from AppGlobal
 * on each call; updateDomain rebuilds the client with the current domain.
 */
package com.quasatra.app.morpheus.core.infraservice

import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.exception.DCUnavailableException
import com.quasatra.app.morpheus.error.NetworkUnavailableException
import com.quasatra.app.morpheus.httpclient.NetworkChecker
import com.quasatra.app.morpheus.httpclient.ktorClient
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.ServerConfig
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadInitConfigTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRawData
import com.quasatra.app.morpheus.model.aggregate.DCRouteListTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCRouteMatched
import com.quasatra.app.morpheus.model.aggregate.RouteData

import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import io.ktor.http.appendPathSegments
import io.ktor.http.isSuccess

import kotlinx.serialization.decodeFromString

/**
 * defaultLang fills the lang parameter whenever a caller passes null, and is always used by
 * getPageByTag.
 */
class InfraService(private val appGlobal: AppGlobal, private val serverConfig: ServerConfig, private val defaultLang: String = "") {
    /**
     * Stays null until setNetworkChecker is called; while null, request skips the check and always
     * sends.
     */
    private var networkChecker: NetworkChecker? = null

    /**
     * Built with the domain known at construction; later changes to AppGlobal.domain reach query
     * parameters through getDomain, but reach the client only after updateDomain.
     */
    private var httpClient: HttpClient =
        ktorClient(appGlobal.cookiesStorage, serverConfig, appGlobal.domain)

    private fun getDomain(): String = appGlobal.domain
    /**
     * A missing workspace id is sent as an empty string, so getPageByTag always includes the
     * workspaceId parameter.
     */
    private fun getWorkspaceId(): String = appGlobal.workspaceId ?: ""

    /**
     * Host is chosen from both server type and cloud environment, unless the app's settings name
     * one. KERNEL_DEFAULT and AWS share a host under a "/dc" prefix, while GCP has none.
     */
    private val hostName: String = serverConfig.apiHost ?:
        when (serverConfig.serverType) {
            ServerType.Production -> when (serverConfig.cloudServerEnv) {
                CloudServerEnv.KERNEL_DEFAULT,
                CloudServerEnv.AWS,
                -> "https://api.prod.example/dc"

                CloudServerEnv.GCP -> "https://api.prod.example"
            }
            ServerType.Development -> when (serverConfig.cloudServerEnv) {
                CloudServerEnv.KERNEL_DEFAULT,
                CloudServerEnv.AWS,
                -> "https://api.qa.example/dc"

                CloudServerEnv.GCP -> "https://api-gcp.qa.example"
            }
        }

    /**
     * staticHost overrides only the host; staticResourcePath still follows serverType, so a custom
     * static host must serve the same prod or qa path layout.
     */
    private val staticResourceHostName: String = serverConfig.staticHost ?:
        when (serverConfig.serverType) {
            ServerType.Production -> "https://static.prod.example"
            ServerType.Development -> "https://static.qa.example"
        }

    private val staticResourcePath: String =
        when (serverConfig.serverType) {
            ServerType.Production -> "/design-cloud/static/userSite/resource/prod"
            ServerType.Development -> "/design-cloud/static/userSite/resource/qa"
        }

    /**
     * Sent by the page, component, route view, route list and matched-route calls, but not by
     * getInitConfig or getPageByTag.
     */
    private val channel: String = "AppWebView"

    /**
     * The check runs before builder. A null result, meaning no checker is set, counts as
     * available; only an explicit false blocks the call.
     */
    private suspend fun <T> request(builder: suspend () -> T): T {
        val isNetworkAvailable = networkChecker?.isNetworkAvailable()
        if(isNetworkAvailable == false){
            throw NetworkUnavailableException()
        }
        return builder()
    }

    suspend fun getInitConfig(): DCReadInitConfigTypeRaw? = request {
        val response = httpClient.get("$hostName/api/v1/config/init") {
            parameter("domain", getDomain())
        }

        if (response.status.isSuccess()) {
            val resultString = response.bodyAsText()
            // Decoding to a nullable type lets a JSON null body yield null instead of failing.
            val result = json.decodeFromString<DCReadInitConfigTypeRaw?>(resultString)
            return@request result
        } else {
            // Only 404 becomes DCUnavailableException, carrying response.toString() as its
            // message; every other failing status falls through to ResponseException.
            if (response.status.value == 404) {
                throw DCUnavailableException(
                    response.toString()
                )
            }
            throw ResponseException(
                response,
                "status = ${response.status}"
            )
        }
    }


    suspend fun getPageRelatedConfig(pageId: String): DCReadPageRelatedTypeRaw = request {
        val response = httpClient.get("$hostName/api/v1/config/page/related") {
            url {
                // The id is appended as an encoded path segment, so pageId "abc" requests
                // .../config/page/related/abc?channel=AppWebView.
                appendPathSegments(pageId)
                parameter("channel", channel)
            }
        }

        if (response.status.isSuccess()) {
            val resultString = response.bodyAsText()
            json.decodeFromString<DCReadPageRelatedTypeRaw>(resultString)
        } else {
            throw ResponseException(
                response,
                "status = ${response.status}"
            )
        }
    }

    suspend fun getComponentRelatedConfig(componentId: String): DCReadComponentRelatedTypeRaw = request {
        val response = httpClient.get("$hostName/api/v1/config/component/related") {
            url {
                appendPathSegments(componentId)
                parameter("channel", channel)
            }
        }

        if (response.status.isSuccess()) {
            val resultString = response.bodyAsText()
            json.decodeFromString<DCReadComponentRelatedTypeRaw>(resultString)
        } else {
            throw ResponseException(
                response,
                "status = ${response.status}"
            )
        }
    }

    suspend fun getRouteRelatedConfig(path: String, lang: String?): DCReadRouteRelatedTypeRaw = request {
        val response = httpClient.get("$hostName/api/v1/config/route/view") {
            parameter("path", path)
            // A null lang falls back to the constructor's defaultLang rather than omitting the
            // parameter.
            parameter("lang", lang ?: defaultLang)
            parameter("channel", channel)
            parameter("domain", getDomain())
        }

        if (response.status.isSuccess()) {
            val resultString = response.bodyAsText()
            json.decodeFromString<DCReadRouteRelatedTypeRaw>(resultString)
        } else {
            throw ResponseException(
                response,
                "status = ${response.status}"
            )
        }
    }

    suspend fun getPageByTag(tag: String): DCReadTagRelatedTypeRawData = request {
        val response = httpClient.get("$hostName/api/v1/config/page/related/tags") {
            parameter("tags", tag)
            // There is no per-call language here; the tag lookup always uses defaultLang.
            parameter("lang", defaultLang)
            parameter("domain", getDomain())
            parameter("workspaceId", getWorkspaceId())
        }

        return@request if (response.status.isSuccess()) {
            val resultString = response.bodyAsText()
            val result = json.decodeFromString<DCReadTagRelatedTypeRaw>(resultString)

            // Only the first entry is returned; an empty data list throws
            // IndexOutOfBoundsException rather than yielding null.
            result.data[0]
        } else {
            throw ResponseException(
                response,
                "status = ${response.status}"
            )
        }
    }

    suspend fun getJmespathScript(): String = request {
        val response =
            httpClient.get("$staticResourceHostName$staticResourcePath/latest/jmespath-app.js")
        if (response.status.isSuccess()) {
            response.bodyAsText()
        } else {
            throw ResponseException(
                response,
                "get jmespath failed, status = ${response.status}"
            )
        }
    }

    suspend fun getRoutePathScript(): String = request {
        val response =
            httpClient.get("$staticResourceHostName$staticResourcePath/latest/route-path-app.js")
        if (response.status.isSuccess()) {
            response.bodyAsText()
        } else {
            throw ResponseException(
                response,
                "getRoutePathScript failed, status = ${response.status}"
            )
        }
    }

    suspend fun getRoutingMap(): Map<String, RouteData> = request {
        val response = httpClient.get("$hostName/api/v1/config/route/list") {
            parameter("channel", channel)
            parameter("domain", getDomain())
        }

        if (response.status.isSuccess()) {
            val resultString = response.bodyAsText()
            val result = json.decodeFromString<DCRouteListTypeRaw>(resultString)
            val routingMap = mutableMapOf<String, RouteData>()
            // Routes are keyed by path. If two routes share a path, the later one overwrites the
            // earlier, so three routes with one duplicate yield a map of two.
            for (route in result.routes) {
                routingMap[route.path] = route
            }
            routingMap
        } else {
            throw ResponseException(
                response,
                "status = ${response.status}"
            )
        }
    }

    suspend fun getRouteMatchedInfo(path: String, lang: String?): DCRouteMatched? = request {
        val response = httpClient.get("$hostName/api/v1/config/route/matched-route") {
            parameter("path", path)
            parameter("channel", channel)
            parameter("domain", getDomain())
            parameter("lang", lang ?: defaultLang)
        }
        if (response.status.isSuccess()) {
            val resultString = response.bodyAsText()
            json.decodeFromString<DCRouteMatched>(resultString)
        } else {
            // Unlike the other calls, a failing status here yields null instead of throwing. A
            // network failure from request and decoding errors still propagate.
            null
        }
    }

    /**
     * Takes effect for every later request, since request reads the field on each call.
     */
    internal fun setNetworkChecker(networkChecker: NetworkChecker) {
        this.networkChecker = networkChecker
    }

    fun updateDomain() {
        // Reuses the same cookie storage and server config and only refreshes the domain argument;
        // hostName and the static hosts are not recomputed.
        httpClient = ktorClient(appGlobal.cookiesStorage, serverConfig, appGlobal.domain)
    }
}
