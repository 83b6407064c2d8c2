/*
 * When invoked, fetches the theme from the repo's API client as a suspend call.
 */
package app.wallet.ui

class GetThemeSuspendLambda(
    private val repo: WalletRepo,
) {
    suspend operator fun invoke() = repo.api.client().getTheme()
}
