/*
 * Keeps the token, method id, user id and locale so that invoking this suspend function later
 * calls getPaymentMethodDetail on the repo's API client.
 */
package app.wallet.ui

class GetPaymentMethodDetailContinuation(
    private val repo: WalletRepo,
    private val token: String,
    private val methodId: String,
    private val userId: String,
    private val locale: String,
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? = repo.api.client().getPaymentMethodDetail(
        token,
        methodId,
        userId,
        locale,
    )
}
