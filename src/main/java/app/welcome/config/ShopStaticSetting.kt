/*
 * Holds two third-party sign-in flags, and only the auth-based one is nullable.
 */
package app.welcome.config

data class ShopStaticSetting(
    val isThirdPartyBasedAuthEnabled: Boolean?,
    val isThirdPartyAppSSOEnabled: Boolean
)
