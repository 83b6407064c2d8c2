/*
 * Reads the base URL from AppConfig. create and languageTag use the given context, or
 * AppConfig.context when the context is null.
 */
package api

import android.content.Context
import com.torlanix.base.config.AppConfig

/** The shop's API server the app's clients talk to. */
class ApiClient(private val context: Context?) {
    fun getBaseUrl(): String = AppConfig.apiServer

    /** The client of the shop's payments (its currency). */
    fun create(): currency.ApiClient = currency.ApiClient(context ?: AppConfig.context)

    /** The language the app shows, as a BCP 47 tag (e.g. zh-TW). */
    fun languageTag(): String = (context ?: AppConfig.context).resources.configuration.locales.get(0).toLanguageTag()
}
