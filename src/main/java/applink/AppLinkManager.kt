/*
 * Initializes the Facebook SDK once, the first time the shared instance is asked for.
 */
package applink

import com.facebook.FacebookSdk
import com.torlanix.base.config.AppConfig

/** Gets the Facebook SDK ready for app links, once per process. */
class AppLinkManager private constructor() {
    init {
        // Skipped when the SDK was already set up elsewhere, so it is never initialized twice.
        if (!FacebookSdk.isInitialized()) {
            @Suppress("DEPRECATION")
            FacebookSdk.sdkInitialize(AppConfig.context)
        }
    }

    companion object {
        /**
         * lazy is synchronized by default, so concurrent first calls build one instance.
         */
        private val shared by lazy { AppLinkManager() }

        @JvmStatic
        fun getInstance(): AppLinkManager = shared
    }
}
