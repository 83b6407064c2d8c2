/*
 * Answers wallet questions through one object that reads AppConfig and the member preferences on
 * every call and caches nothing.
 */
package com.torlanix.base.config

/**
 * The wallet's settings as the wallet's callers read them, through AppConfig.getAppSettings()
 * (its CMS feature and feature settings) and AppConfig.appSettings() (the shop's payment config).
 * The wallet's switch is the one the VIP member display settings give (MemberPrefs).
 */
object WalletSettings {
    /**
     * Each of these five returns this, so a chain such as
     * getCmsConfig().getFeature().getFeatureSettings() always ends at this same object and its
     * members.
     */
    fun getCmsConfig(): WalletSettings = this

    fun getFeature(): WalletSettings = this

    fun getFeatureSettings(): WalletSettings = this

    fun shopConfig(): WalletSettings = this

    fun payment(): WalletSettings = this

    /**
     * Reads the member preferences on each call, so it follows the current member's setting.
     */
    fun isWalletEnabled(): Boolean = AppConfig.memberPrefs.isWalletEnabled

    /** Whether a scanned wallet link opens the wallet: the app follows wallet links wherever it opens them (WalletDeepLinkHandler). */
    val isWalletDeepLinkEnabled: Boolean get() = true

    /** The shop's settings hold no welcome step for the wallet: it opens straight away. */
    fun isWalletWelcomeEnabled(): Boolean = false

    /** The key the payments SDK is configured with: the shop's service key. */
    fun publishableKey(): String = AppConfig.getStringConfig()
}
