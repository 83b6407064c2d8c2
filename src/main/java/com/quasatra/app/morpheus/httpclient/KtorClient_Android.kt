/*
 * Creates the Android HttpClient on the OkHttp engine with the shared setup, and for the
 * production server only it also pins certificates for the given domain and the fixed host list.
 */
package com.quasatra.app.morpheus.httpclient

import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.model.ServerConfig
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.cookies.CookiesStorage
import okhttp3.CertificatePinner

internal fun ktorClient(
    cookiesStorage: CookiesStorage,
    serverConfig: ServerConfig,
    domain: String,
) = HttpClient(OkHttp) {
    commonConfig(cookiesStorage)

    // Certificate pinning is applied only for the production server
    when (serverConfig.serverType) {
        ServerType.Production -> {
            engine {
                config {
                    val certificatePinner =
                        CertificatePinner
                            .Builder()
                            .apply {
                                // Each pin is added for the passed domain and for every listed
                                // host, so any one pin is enough for any of those hosts; other
                                // hosts stay unpinned.
                                certificateList.forEach { certificate ->
                                    add(domain, certificate)
                                    domainList.forEach { add(it, certificate) }
                                }
                            }.build()
                    // If a pinned host's chain matches none of its pins, OkHttp fails the request
                    // with an SSL error.
                    this.certificatePinner(certificatePinner)
                }
            }
        }
        else -> {}
    }
}
