/*
 * TimerTask that runs on the Timer thread and, on each period, posts message 1 to the observer's
 * handler.
 */
package app.countdown;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
    public final CountdownObserver countdownObserver;

    public CountdownTask(CountdownObserver countdownObserver) {
        this.countdownObserver = countdownObserver;
    }

    @Override
    public final void run() {
        this.countdownObserver.handler.sendEmptyMessage(1);
    }
}
