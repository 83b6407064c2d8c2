/*
 * Suspends while it requests recommendations, passing four strings to the API client in order.
 */
package app.wallet.ui

suspend fun getRecommendations(repo: WalletRepo, first: String, second: String, third: String, fourth: String) = repo.api.client().recommendations(first, second, third, fourth)
