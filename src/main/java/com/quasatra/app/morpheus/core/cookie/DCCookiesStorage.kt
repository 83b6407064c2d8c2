/*
 * Cookie storages for the engine's HTTP client: one keeps everything servers set, the other puts
 * the app's own cookies ahead of the stored ones.
 */
package com.quasatra.app.morpheus.core.cookie

import com.quasatra.app.morpheus.model.cookie.DCCookie
import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Cookie
import io.ktor.http.Url

/** Keeps every cookie the design cloud sets. */
class DCAcceptAllCookiesStorage(private val storage: AcceptAllCookiesStorage = AcceptAllCookiesStorage()) :
    CookiesStorage by storage

/**
 * The engine's cookies: what the servers set, plus the app's own ([cookiesProvider], asked on
 * each request), which go to their domain.
 */
class DCCookiesStorage(private val storage: CookiesStorage) : CookiesStorage by storage {
    var cookiesProvider: (() -> List<DCCookie>)? = null

    override suspend fun get(requestUrl: Url): List<Cookie> {
        // A provided cookie goes only to hosts ending in its domain; with no provider set, there
        // are no own cookies.
        val own = cookiesProvider?.invoke().orEmpty()
            .filter { requestUrl.host.endsWith(it.domain) }
            .map { Cookie(it.name, it.value, domain = it.domain) }
        val names = own.map { it.name }.toSet()
        // An own cookie hides a stored one of the same name: with own a=1 and stored a=2, b=3, the
        // request gets a=1 and b=3.
        return own + storage.get(requestUrl).filter { it.name !in names }
    }
}
