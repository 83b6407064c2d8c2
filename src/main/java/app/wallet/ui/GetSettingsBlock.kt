/*
 * A settings call on the wallet API and the mapper for its error codes; the mapper ignores the
 * code it is given.
 */
package app.wallet.ui

import retrofit2.Response

/** The wallet's settings from its server: whether it offers biometric unlock. */
data class WalletSettings(val biometricsEnabled: Boolean = false)

/** Asks the wallet server for the wallet's settings (LoadSettingsJob). */
class GetSettingsBlock(private val repo: WalletRepo) : suspend () -> Response<WalletSettings> {
    override suspend fun invoke(): Response<WalletSettings> = repo.api.client().settings()
}

/** The settings' error codes: none asks for a verification, so each is a system error. */
object LoadSettingsCallback : (String) -> LoginErrorCode {
    /**
     * Every code, even LoginVerificationRequired, gives SystemError.
     */
    override fun invoke(code: String) = LoginErrorCode.SystemError
}
