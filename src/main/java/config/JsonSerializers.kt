/*
 * Reads AppConfig through a single shared instance. getDomain parses the web host and returns an
 * empty string when the host has no authority, and getShopId passes the shop id straight through.
 */
package config

import android.net.Uri
import com.torlanix.base.config.AppConfig

/** The shop's web site as its pages' addresses need it. */
class JsonSerializers private constructor() {
    /** The web server's host and port. */
    fun getDomain(): String = Uri.parse(AppConfig.webHost()).encodedAuthority.orEmpty()

    fun getShopId(): Int = AppConfig.getShopId()

    companion object {
        @JvmStatic
        val instance = JsonSerializers()

        /** The Gson that screens' JSON arguments are written and read with. */
        @JvmStatic
        val gson = com.google.gson.Gson()

        /** The app's settings (shop id, API host). */
        val config: AppConfig get() = AppConfig
    }
}
