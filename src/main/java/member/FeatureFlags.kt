package member

import com.torlanix.base.config.AppConfig

/** Switches that depend on the member's session and the shop's features. */
object FeatureFlags {
    /** Whether a member is signed in on this device. */
    @JvmStatic
    fun isLoggedIn(): Boolean = MemberProfile(AppConfig.context).token.isNotEmpty()

    /** Whether the shop lets only signed-in members in and nobody is signed in. */
    @JvmStatic
    fun shouldLogin(): Boolean = AppConfig.isLoginRequired && !isLoggedIn()

    /** Whether the shop styles its CMS by member card level. */
    @JvmStatic
    fun isMemberTierEnabled(): Boolean = "isMemberTierEnabled" in AppConfig.featureFlag && isLoggedIn()

    /** Whether the wallet logs the member in with a multipass token: with the shop's wallet on. */
    @JvmStatic
    fun isMultipassEnabled(): Boolean = AppConfig.getAppSettings().isWalletEnabled()

    /** Whether the payments wallet SDK opens the shop's wallet. */
    @JvmStatic
    fun isWalletSdkEnabled(): Boolean = AppConfig.getAppSettings().isWalletEnabled()
}
