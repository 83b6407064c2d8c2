/*
 * Keeps one AppServices, reached by getInstance(). It installs the app's resource provider into
 * the shared provider, which SidebarItem.text needs. It also exposes a computed map of every
 * info-module tab to its module setting.
 */
package services

import app.handlers.AppResourceProvider
import app.resource.provider.SharedResourceProvider
import com.torlanix.base.config.AppConfig
import configdata.ModuleSetting
import infomodule.InfoModuleTab

/** The app-wide services the screens share. */
class AppServices private constructor() {

    /** Gives the shared resource provider the app's resources, once. */
    fun initialize() {
        val provider = SharedResourceProvider.getInstance()
        // The delegate is set only when none exists yet, so repeated calls keep the first
        // provider.
        if (provider.delegate == null) {
            provider.delegate = AppResourceProvider()
        }
    }

    /**
     * infoModuleConfig builds a new map on every read, one entry per InfoModuleTab. Each value is
     * whatever AppConfig.getModuleSetting returns for that tab's module name, possibly null.
     */
    companion object {
        private val instance = AppServices()

        @JvmStatic
        fun getInstance(): AppServices = instance

        /** The settings of the info module's tabs. */
        val infoModuleConfig: Map<InfoModuleTab, ModuleSetting?>
            get() = InfoModuleTab.values().associateWith { AppConfig.getModuleSetting(it.moduleName) }
    }
}
