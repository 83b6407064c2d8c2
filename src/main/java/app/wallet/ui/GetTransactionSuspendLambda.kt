/*
 * Holds all the transaction lookup arguments, so that a single suspend invoke passes them in order
 * to the client's getTransaction.
 */
package app.wallet.ui

class GetTransactionSuspendLambda(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val userId: String,
    private val transactionId: String,
    private val transactionType: String,
) {
    suspend operator fun invoke() =
        repo.api.client().getTransaction(accessToken, userId, transactionId, transactionType)
}
