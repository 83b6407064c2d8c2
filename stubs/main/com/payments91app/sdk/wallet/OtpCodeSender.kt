/*
 * Stand-in for the payments wallet SDK (served by no registry): the OTP page's SendCodeApi, over
 * the app's AuthorizedWalletRepo.
 */
package com.payments91app.sdk.wallet

import app.wallet.ui.AuthorizedWalletRepo
import app.wallet.ui.ErrorDialogType
import app.wallet.ui.SendCodeApi

class OtpCodeSender(private val repo: AuthorizedWalletRepo) : SendCodeApi<CodeResult> {
    /** The dialog a refused send's error code shows. */
    override fun requestCode(errorCode: String): ErrorDialogType = repo.createResendErrorData(errorCode).errorDialogType

    /** Sends a code on the channel. */
    override suspend fun requestCodeSuspend(channel: String): MultipassLoginResult<CodeResult> = repo.requestCode(channel)
}
