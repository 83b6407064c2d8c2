/*
 * Builds one LocaleApiClient on first use and builds a new one whenever AppConfig.context is a
 * different object.
 */
package locale

import android.content.Context
import com.torlanix.base.config.AppConfig

/** Holds the app's LocaleApiClient, built from the shop's settings for the app's context. */
object LocaleHelper {
    private var client: LocaleApiClient? = null
    /**
     * Compared with AppConfig.context by identity; a new context means a new client, which drops
     * the values set on the old one.
     */
    private var clientContext: Context? = null

    /**
     * A new client reads the private locale preferences file and starts from the app's default
     * language and currency.
     */
    val apiClient: LocaleApiClient
        get() = client?.takeIf { clientContext === AppConfig.context }
            ?: LocaleApiClient(
                AppConfig.context.getSharedPreferences("com.torlanix.app.locale", Context.MODE_PRIVATE),
                AppConfig.DEFAULT_LANGUAGE,
                AppConfig.DEFAULT_CURRENCY,
            ).also {
                client = it
                clientContext = AppConfig.context
            }
}
