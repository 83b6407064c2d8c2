/*
 * Supplies a WalletLauncher to callers that need the wallet SDK.
 */
package wallet

interface WalletSdkProvider {
    fun getSdk(): WalletLauncher
}
