/*
 * Suspends while it fetches a user's pending payments through the repository's API client.
 */
package app.wallet.ui

suspend fun getPendingPayments(repo: WalletRepo, userId: String) = repo.api.client().pendingPayments(userId)
