/*
 * Adapts WalletRepo to SendCodeApi. It maps error code strings to VerificationError values and
 * requests codes through CoroutineHelper.callApi, using the stored access token and the user's id.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.CodeResult
import com.payments91app.sdk.wallet.CoroutineHelper
import com.payments91app.sdk.wallet.WalletUser

class WalletRepoAdapter(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: WalletUser,
) : SendCodeApi<CodeResult> {
    /**
     * Names are matched ignoring case, so "channelinvalid" gives SystemFatalError. Any name not
     * found falls back to SystemError, as do codes without their own branch.
     */
    override fun requestCode(errorCode: String) =
        when (VerificationErrorCode.values().firstOrNull { it.name.equals(errorCode, true) }
            ?: VerificationErrorCode.SystemError) {
            VerificationErrorCode.VerifiedCodeRestricted -> VerificationError.Restricted
            VerificationErrorCode.ChannelIncorrect, VerificationErrorCode.ChannelInvalid, VerificationErrorCode.TypeIncorrect -> VerificationError.SystemFatalError
            VerificationErrorCode.UserStatusIncorrect -> VerificationError.UserStatusIncorrect
            VerificationErrorCode.VerifiedCodeTempRestricted -> VerificationError.TempRestricted
            else -> VerificationError.SystemError
        }

    /**
     * The channel passes straight into SendForgetVerificationsCoroutine.
     */
    override suspend fun requestCodeSuspend(channel: String) = CoroutineHelper.callApi(
        SendForgetVerificationsCoroutine(
            repo,
            accessToken,
            user.userId,
            channel,
        )
    )
}
