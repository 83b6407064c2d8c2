/*
 * update builds the cart address from the web server and the API client's language and currency
 * and stores it; get reads it back and returns null before the first update.
 */
package com.torlanix.utils

import android.content.Context
import com.torlanix.base.config.AppConfig
import locale.LocaleHelper

/** The web cart's address, which carries the app's language and currency. */
object ShoppingCartRoute {
    /**
     * Names both the preferences file and the key inside it.
     */
    private const val KEY = "com.torlanix.shoppingcart.route"

    /** Builds the cart's address again after the language or currency changed. */
    @JvmStatic
    fun update(context: Context) {
        val client = LocaleHelper.apiClient
        // trimEnd keeps a single slash between the server and the path.
        val url = "${AppConfig.webServer.trimEnd('/')}/v2/ShoppingCart?lang=${client.language()}&currency=${client.currency()}"
        context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit().putString(KEY, url).apply()
    }

    @JvmStatic
    fun get(context: Context): String? = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).getString(KEY, null)
}
