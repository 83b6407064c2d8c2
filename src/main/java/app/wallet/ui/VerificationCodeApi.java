package app.wallet.ui;

import com.payments91app.sdk.wallet.MultipassLoginResult;

import kotlin.coroutines.Continuation;

// The common interface for verifying a code.
public interface VerificationCodeApi<Resend extends SdkResponse, Verify extends SdkResponse> {
    /**
     * Reports resend error data for the error code of a refused send.
     */
    ResendErrorData createResendErrorData(String errorCode);

    /**
     * The channel comes before the code; swapping the arguments would verify the wrong value.
     */
    Object verifyCode(String channel, String verificationCode, Continuation<? super MultipassLoginResult<? extends Verify>> $completion);

    Object requestCode(String channel, Continuation<? super MultipassLoginResult<? extends Resend>> $completion);

    /**
     * Synchronous mapping of a refused verification's error code, apart from the suspending calls.
     */
    VerifyErrorData createVerifyErrorData(String errorCode);
}
