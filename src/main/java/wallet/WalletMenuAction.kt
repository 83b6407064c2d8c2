/*
 * Lists two wallet menu actions; the empty companion gives extension functions a place to attach.
 */
package wallet

enum class WalletMenuAction {
    Manage,
    PayOffline,
    ;

    companion object
}
