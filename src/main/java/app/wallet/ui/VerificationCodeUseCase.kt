/*
 * Two suspend calls that return a MultipassLoginResult, and two mappers that turn an error code
 * string into resend or verify error data.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.CodeResult
import com.payments91app.sdk.wallet.MultipassLoginResult

/** Sends and verifies the member's verification codes, and maps the wallet server's refusals to what the page shows. */
interface VerificationCodeUseCase {
    suspend fun requestCode(channel: String): MultipassLoginResult<CodeResult>

    fun createResendErrorData(errorCode: String): ResendErrorData

    suspend fun verifyCode(channel: String, code: String): MultipassLoginResult<CodeResult>

    fun createVerifyErrorData(errorCode: String): VerifyErrorData
}
