/*
 * Implements the verification-code use case for one signed-in user. Requesting and verifying a
 * code each build a block that carries the repo, the access token and the user's id, then run it
 * through CoroutineHelper.execute. The two create methods turn an error code from those calls into
 * the data the UI shows.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.CoroutineHelper
import com.payments91app.sdk.wallet.UserProfile

class AuthorizedWalletRepo(
    val repo: WalletRepo,
    val accessToken: String,
    val user: UserProfile,
) : VerificationCodeUseCase {

    override suspend fun requestCode(channel: String) = CoroutineHelper.execute(
        RequestCodeBlock(
            repo = repo,
            accessToken = accessToken,
            userId = user.userId,
            channel = channel,
        ),
    )

    override fun createResendErrorData(
        errorCode: String,
    ): ResendErrorData {
        val codeResponseError = CodeErrorType.fromCode(errorCode)
        val errorDialogType = ErrorDialogType.fromCode(codeResponseError)
        // Only VerifiedCodeRestricted marks the resend as restricted. The dialog type is mapped on
        // its own, so a restricted code still carries whatever dialog ErrorDialogType.fromCode
        // gives it.
        val isRestricted = codeResponseError == CodeErrorType.VerifiedCodeRestricted
        return ResendErrorData(
            errorDialogType,
            isRestricted,
        )
    }

    override suspend fun verifyCode(channel: String, code: String) = CoroutineHelper.execute(
        VerifyCodeBlock(
            repo = repo,
            accessToken = accessToken,
            userId = user.userId,
            channel = channel,
            code = code,
        ),
    )

    override fun createVerifyErrorData(
        errorCode: String,
    ): VerifyErrorData {
        // Each branch fills exactly one slot. An incorrect or invalid code gives an inline message
        // type with no dialog. Type and channel errors give the fatal dialog. Any other value from
        // fromCode gives the generic SystemError dialog.
        return when (VerifyCodeError.fromCode(errorCode)) {
            VerifyCodeError.UserStatusIncorrect -> {
                VerifyErrorData(
                    ErrorDialogType.UserStatusIncorrect,
                    null,
                )
            }
            VerifyCodeError.VerifiedCodeIncorrect -> {
                VerifyErrorData(
                    null,
                    ErrorMessageType.Incorrect,
                )
            }
            VerifyCodeError.VerifiedCodeInvalid -> {
                VerifyErrorData(
                    null,
                    ErrorMessageType.Invalid,
                )
            }
            VerifyCodeError.TypeIncorrect,
            VerifyCodeError.ChannelIncorrect,
            VerifyCodeError.ChannelInvalid,
            -> {
                VerifyErrorData(
                    ErrorDialogType.SystemFatalError,
                    null,
                )
            }
            else -> {
                VerifyErrorData(ErrorDialogType.SystemError, null)
            }
        }
    }
}
