/*
 * Builds the setup shared by the HTTP client: an extension on HttpClientConfig installs timeouts,
 * JSON content negotiation, console logging, a user agent, a response observer and cookie
 * handling. It then returns the same config so it can be used inside an HttpClient builder. The
 * host names and pin strings declared here are read by the Android engine setup, which pins them
 * only for the production server. Cookies live in the storage the caller passes in, so the owner
 * of that storage decides whether sessions persist or are shared.
 */
package com.quasatra.app.morpheus.httpclient

import com.quasatra.app.morpheus.getPlatform
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.observer.ResponseObserver
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Hosts that receive every pin in certificateList when pinning is on, in addition to the domain
 * passed to ktorClient.
 */
internal val domainList = listOf("api.storefront.example", "cdn.storefront.example")

/**
 * Pins use OkHttp's "sha256/" plus base64 form; a pinned host is accepted when any one of its pins
 * matches a certificate in the served chain.
 */
internal val certificateList =
    listOf(
        "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=",
        "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=",
        "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=",
        "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=",
        "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=",
        "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=",
        "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=",
        "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=",
        "sha256/tYU57KoTkhzNuA0400h1/eZHHFoVnZvu8vpvmZg71hE=",
        "sha256/tYU57KoTkhzNuA0400h1/eZHHFoVnZvu8vpvmZg71hE=",
        "sha256/ZLtb2AMR+j9TvZlATKuHYq1uBIRH0Kl/IZ/OyhZh83w=",
        "sha256/ZLtb2AMR+j9TvZlATKuHYq1uBIRH0Kl/IZ/OyhZh83w=",
        "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=",
        "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=",
        "sha256/G9pa//g3gTgL9wgZj599LbHgZ/FLuep7rnCqwLAwXns=",
        "sha256/G9pa//g3gTgL9wgZj599LbHgZ/FLuep7rnCqwLAwXns=",
        "sha256/fFO133kTXZr2GV72u3OrmMLImVC4krGS3/14TbklpBw=",
        "sha256/fFO133kTXZr2GV72u3OrmMLImVC4krGS3/14TbklpBw=",
        "sha256/s5SRPmhQ/9M4pBTJFJbNff5De6KuZpZr6r1/ZkgUbbE=",
        "sha256/F3CN/yt/rsnLG1IV67JCHZewVDyTb6ydbgK5LyDlxwc=",
        "sha256/F3CN/yt/rsnLG1IV67JCHZewVDyTb6ydbgK5LyDlxwc=",
        "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=",
        "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=",
        "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=",
    )

internal fun HttpClientConfig<*>.commonConfig(cookiesStorage: CookiesStorage): HttpClientConfig<*> {
    install(HttpTimeout) {
        // Covers the whole call from sending to the full response; a request still running after
        // 8000 ms fails with a timeout exception instead of waiting.
        requestTimeoutMillis = 8000
    }

    install(ContentNegotiation) {
        json(
            Json {
                // Response fields that the models don't declare are skipped instead of failing
                // decoding; isLenient also accepts loosely formatted JSON.
                ignoreUnknownKeys = true
                isLenient = true
            }
        )
    }

    install(Logging) {
        logger =
            object : Logger {
                override fun log(message: String) {
                    println(message)
                }
            }
        // INFO prints only request lines and response status, leaving headers and bodies out.
        level = LogLevel.INFO
    }

    install(UserAgent) {
        // getPlatform() is read when the client is built, so the same string is sent with every
        // request from that client.
        agent = "Morpheus Ktor client platform=(${getPlatform().name}, sdk=${getPlatform().deviceSdk}"
    }

    install(ResponseObserver) {
        onResponse { }
    }

    install(HttpCookies) {
        // Cookies set by responses are saved to, and sent back from, the caller's storage, so
        // clients given one storage share sessions.
        storage = cookiesStorage
    }

    return this
}
