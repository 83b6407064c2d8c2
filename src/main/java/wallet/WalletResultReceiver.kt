/*
 * Contract for holders of a nullable callback that takes a WalletResult.
 */
package wallet

/** Holds the listener that the wallet screen's results go to (ActivityResultAdapter). */
interface WalletResultReceiver {
    /**
     * Null when no listener is held.
     */
    val resultCallback: ((WalletResult) -> Unit)?
}

/** The wallet screen's result, as the product page's result adapter names it. */
typealias WalletResult = app.wallet.ui.WalletResult
