/*
 * Carries the token, target page and verify and welcome flags for one wallet launch.
 */
package wallet

data class WalletLaunchInfo(
    val token: String?,
    val type: WalletPage,
    val shouldVerify: Boolean,
    val shouldWelcome: Boolean,
)
