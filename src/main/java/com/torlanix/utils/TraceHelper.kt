/*
 * Keeps the current trace source in memory and writes trace cookies for the web host through the
 * WebView cookie manager.
 */
package com.torlanix.utils

import android.content.Context
import android.webkit.CookieManager
import com.google.gson.Gson
import com.torlanix.base.config.AppConfig

/** Where a web checkout came from (its trace), kept for the app and given to the shop's pages as a cookie. */
object TraceHelper {
    enum class Source { Empty }

    /**
     * Held only in memory, so it resets to Empty when the process restarts.
     */
    private var source = Source.Empty

    @JvmStatic
    fun setTrace(context: Context?, source: Source) {
        this.source = source
    }

    /** Sets the trace cookie [name] to [value] (as JSON) on the shop's web host. */
    @JvmStatic
    fun sendTrace(gson: Gson, name: String, value: String?, debug: Boolean, source: Source) {
        // The value is written as a JSON string, so abc goes out with quotes around it, and null
        // as an empty JSON string.
        CookieManager.getInstance().setCookie(AppConfig.webHost(), "$name=${gson.toJson(value.orEmpty())}")
    }
}
