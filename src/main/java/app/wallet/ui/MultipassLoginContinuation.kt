/*
 * Sends a multipass login with the token and reAuthOptional through the repository's API client
 * and returns the raw result.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.MultipassRequest

class MultipassLoginContinuation(
    private val repository: WalletRepo,
    private val token: String,
    private val reAuthOptional: Boolean
) {
    suspend fun invoke(): Any {
        return repository.api.client().login(MultipassRequest(token, reAuthOptional))
    }
}
