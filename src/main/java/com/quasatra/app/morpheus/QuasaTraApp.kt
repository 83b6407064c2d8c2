/*
 * Sets up one site's engine. The AppGlobal is created first, and the event center is given its
 * event emitter, so both share one bus. preInit must run before pages need data mapping or route
 * matching: only when the init config reports the site available does it load the JMESPath and
 * route scripts into AppGlobal. Failures become an unavailable result carrying error info, not
 * exceptions. The debug flag and the member id are plain state that the app updates.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.cache.MemoryCache
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.error.ErrorEndpointItem
import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.ServerConfig
import com.quasatra.app.morpheus.model.cookie.DCCookie
import com.quasatra.app.morpheus.platformevent.PlatformEventCenter

/**
 * The design-cloud engine for one site: its global state (data store, event bus, servers), the
 * app's platform actions, and the member the pages load data for.
 */
class QuasaTraApp(
    initDomain: String,
    val accountApiGatewayUrl: String,
    serverConfig: ServerConfig,
    lang: String = "",
) {
    val appGlobal = AppGlobal(initDomain, lang, serverConfig)
    val platformEventCenter = PlatformEventCenter(appGlobal.eventEmitter)
    val memberManager = MemberManager()

    /**
     * Only debuggable() can change this flag.
     */
    var isDebuggable = false
        private set

    fun debuggable(debuggable: Boolean) {
        isDebuggable = debuggable
        // Debug mode lowers the logger's minimum level to Debug; otherwise it stays at Info.
        DCLogger.minLevel = if (debuggable) LogLevel.Debug else LogLevel.Info
    }

    /** The app's own cookies (its sign-in) go with each request to the site's domain. */
    fun setCookiesProvider(provider: () -> List<DCCookie>) {
        // The provider is stored, not called, here.
        appGlobal.cookiesStorage.cookiesProvider = provider
    }

    /**
     * Asks the design cloud whether it serves this site and, if it does, loads the scripts that map
     * data (JMESPath) and match routes. Asked again each time, as the site may be switched on or off.
     */
    suspend fun preInit(): DCInitInfo {
        return try {
            val config = appGlobal.infraService.getInitConfig()
            // Workspace and channel are recorded even when the site turns out to be unavailable.
            config?.workspaceId?.let { appGlobal.workspaceId = it }
            config?.channel?.let { appGlobal.channel = it }
            if (config?.isAvailable == true) {
                loadScripts()
                // The home page flag is true only when a home page path is given.
                DCInitInfo(true, DCInitInfo.DCHomePageMeta(config.homePagePath != null, config.homePagePath))
            } else {
                DCInitInfo(false)
            }
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] init config failed: $e" }
            DCInitInfo(false, errorInfo = ErrorInfo.fromDCApi(ErrorEndpointItem.InitConfig, e))
        }
    }

    private suspend fun loadScripts() {
        val jmespathScript = appGlobal.infraService.getJmespathScript()
        // Each load installs a new mapper with a fresh memory cache.
        appGlobal.setCustomMapper(JsonPathMapper(jmespathScript, MemoryCache(JsonPathMapper.MEMORY_CACHE_CAPACITY)))
        // The mapper is already installed before this fetch, so if the fetch fails, the mapper
        // stays set while preInit reports failure.
        appGlobal.routePathJSMatcher.script = appGlobal.infraService.getRoutePathScript()
    }

    /** The member the pages load data for; empty when signed out. */
    class MemberManager {
        /**
         * Only updateMemberId changes it.
         */
        var memberId = ""
            private set

        fun updateMemberId(id: String) {
            memberId = id
        }
    }
}
