/*
 * Android CountDownTimer that passes the remaining milliseconds of each tick to a callback;
 * onFinish is empty, so nothing is reported when the timer ends.
 */
package app.wallet.ui;

import android.os.CountDownTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TickCountdownTimer extends CountDownTimer {
    public final Function1<Long, Unit> onTickCallback;

    public TickCountdownTimer(long millisInFuture, long countDownIntervalInMillis, final Function1<? super Long, Unit> onTickCallback) {
        super(millisInFuture, countDownIntervalInMillis);
        // The cast lets the stored callback take the boxed Long from onTick.
        this.onTickCallback = (Function1<Long, Unit>) onTickCallback;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        onTickCallback.invoke(millisUntilFinished);
    }

    @Override
    public final void onFinish() {
    }
}
