/*
 * Reads device and shop facts on demand, each getter going back to its source on every call:
 * deviceId to the system settings, the language to LocaleHelper and the country to the app config.
 */
package x3

import android.content.Context
import android.provider.Settings
import locale.LocaleHelper

/** Facts about this device that the app sends along with its calls. */
class ApiClient(val context: Context) {
    /** Android's id of this device for the app (empty where the system gives none). */
    val deviceId: String
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The language the app's calls ask for. */
    fun getLanguage(): String = LocaleHelper.apiClient.language()
    /** The shop's country (its alias code, e.g. "TW"): the country a phone number is first taken from. */
    fun getCountryAliasCode(): String = com.torlanix.base.config.AppConfig.countryCode

    /**
     * JvmStatic lets Java call this on the class without reaching through Companion.
     */
    companion object {
        /** The app's context, which the client's settings are read from. */
        @JvmStatic
        fun getProviderAppContext(): Context = com.torlanix.base.config.AppConfig.context
    }
}
