package app.flags

import com.torlanix.base.config.AppConfig

/** Switches of the home page's blocks, from the shop's remote config. */
object FeatureFlags {
    /** Whether the home page shows its Compose member card block. */
    @JvmStatic
    fun isComposeEnabled(): Boolean = AppConfig.getRemoteConfig().homePageMemberCardModuleEnabled
}
