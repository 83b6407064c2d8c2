package app.wallet.ui;

import com.payments91app.sdk.wallet.MultipassLoginResult;

import kotlin.coroutines.Continuation;

// The common interface for sending a verification code.
public interface SendCodeApi<Send extends SdkResponse> {
    /**
     * Returns an error dialog type for the error code; meaning of null is left to implementers.
     */
    ErrorDialogType requestCode(String errorCode);

    /**
     * Suspending version; the result is wrapped in MultipassLoginResult with the Send response
     * type.
     */
    Object requestCodeSuspend(String channel, Continuation<? super MultipassLoginResult<? extends Send>> $completion);
}
