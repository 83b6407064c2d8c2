/*
 * Stand-in for the payments wallet SDK (served by no registry): the OTP page's SendCodeApi, over
 * the app's AuthorizedWalletRepo. In Java because Kotlin can't implement SendCodeApi's suspend
 * method written in Java (see README, VerificationCodeApi.java).
 */
package com.payments91app.sdk.wallet;

import app.wallet.ui.AuthorizedWalletRepo;
import app.wallet.ui.ErrorDialogType;
import app.wallet.ui.SendCodeApi;
import kotlin.coroutines.Continuation;

public class OtpCodeSender implements SendCodeApi<CodeResult> {
    private final AuthorizedWalletRepo repo;

    public OtpCodeSender(AuthorizedWalletRepo repo) {
        this.repo = repo;
    }

    /** The dialog a refused send's error code shows. */
    @Override
    public ErrorDialogType requestCode(String errorCode) {
        return repo.createResendErrorData(errorCode).getErrorDialogType();
    }

    /** Sends a code on the channel. */
    @Override
    public Object requestCodeSuspend(String channel, Continuation<? super MultipassLoginResult<? extends CodeResult>> $completion) {
        return repo.requestCode(channel, $completion);
    }
}
