/*
 * Contract for code verification by phone number: startSession and getVerifyStatus return error
 * data directly, while verifyCode and resendCode are suspend functions yielding
 * MultipassLoginResult of Verify or Resend.
 */
package app.wallet.ui;

import com.payments91app.sdk.wallet.MultipassLoginResult;

import kotlin.coroutines.Continuation;

// The common interface for verifying a code.
public interface VerificationCodeApi<Resend extends SdkResponse, Verify extends SdkResponse> {
    ResendErrorData startSession(String phoneNumber);

    Object verifyCode(String verificationCode, String phoneNumber, Continuation<? super MultipassLoginResult<? extends Verify>> $completion);

    Object resendCode(String phoneNumber, Continuation<? super MultipassLoginResult<? extends Resend>> $completion);

    VerifyErrorData getVerifyStatus(String phoneNumber);
}
