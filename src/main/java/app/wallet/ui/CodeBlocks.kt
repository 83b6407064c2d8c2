/*
 * Two suspend call blocks over the wallet API client: one sends a verification code and one checks
 * it. Each returns the raw Retrofit Response for the caller to unwrap.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.CodeRequest
import com.payments91app.sdk.wallet.CodeResult
import retrofit2.Response

/** Asks the wallet server to send the member a verification code on channel (SMS). */
class RequestCodeBlock(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val userId: String,
    private val channel: String,
) : suspend () -> Response<CodeResult> {
    /**
     * Only channel and userId are filled; code is left to CodeRequest's default, since nothing has
     * been entered yet.
     */
    override suspend fun invoke(): Response<CodeResult> = repo.api.client().sendCode(accessToken, CodeRequest(channel, userId = userId))
}

/** Has the wallet server verify the code the member entered. */
class VerifyCodeBlock(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val userId: String,
    private val channel: String,
    private val code: String,
) : suspend () -> Response<CodeResult> {
    /**
     * Positional arguments: channel, then code, then userId.
     */
    override suspend fun invoke(): Response<CodeResult> = repo.api.client().verifyCode(accessToken, CodeRequest(channel, code, userId))
}
