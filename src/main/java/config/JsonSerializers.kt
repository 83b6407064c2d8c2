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
    }
}
