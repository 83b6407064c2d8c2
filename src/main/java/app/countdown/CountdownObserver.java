/*
 * Broadcasts a once-per-second tick to listeners held through weak references. register adds a
 * reference and, if no timer is running, starts a Timer whose CountdownTask posts message 1 to the
 * handler every 1000 ms. The handler reads the current time and calls onTick on each listener that
 * is still reachable. unregister removes a reference and cancels the timer once the list is empty.
 * isRunning is the shared flag that keeps a single timer active.
 */
package app.countdown;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

public final class CountdownObserver {
    public Timer          timer;
    /**
     * The Handler binds to the Looper of the thread that builds this object, so onTick runs on
     * that thread and not on the Timer thread.
     */
    public final  Handler  handler   = new Handler(new Handler.Callback() {
        @Override
        public final boolean handleMessage(Message message) {
            // Only message 1 is handled, which is what CountdownTask sends.
            if (message.what == 1) {
                CountdownObserver countdownObserver = CountdownObserver.this;
                countdownObserver.getClass();
                long time = new Date(System.currentTimeMillis()).getTime();
                for (int i = 0; i < countdownObserver.observers.size(); i++) {
                    // A cleared reference gives null and is skipped, but its entry stays in the
                    // list.
                    CountdownListener observersIndex = countdownObserver.observers.get(i).get();
                    if (observersIndex != null) {
                        observersIndex.onTick(time);
                    }
                }
            }
            return false;
        }
    });
    public ArrayList<WeakReference<CountdownListener>> observers =
            new ArrayList<>();
    public boolean        isRunning = false;

    public final void register(WeakReference<CountdownListener> weakReference) {
        if (this.observers == null) {
            this.observers =
                    new ArrayList<>();
        }
        // contains compares WeakReference objects by identity, so unregister must be passed the
        // same instance that was registered.
        if (!this.observers.contains(weakReference)) {
            this.observers.add(weakReference);
            if (!this.observers.isEmpty() && !this.isRunning) {
                // A new Timer is made on each start because a cancelled Timer cannot be scheduled
                // again.
                this.timer = new Timer();
                // A delay of 0 fires the first tick at once, then one every 1000 ms at a fixed
                // rate.
                this.timer.scheduleAtFixedRate(new CountdownTask(this), 0, 1000);
                this.isRunning = true;
            }
        } else {
            Log.e(CountdownObserver.class.toString(), "CountdownObserver: " + weakReference.toString() + " ALREADY REGISTER!!");
        }
    }

    public final void unregister(WeakReference<CountdownListener> weakReference) {
        if (this.observers == null || !this.observers.contains(weakReference)) {
            return;
        }
        this.observers.remove(weakReference);
        // The timer is cancelled only when the last reference is removed.
        if (this.observers.isEmpty() && this.isRunning) {
            if (this.timer != null) {
                this.timer.cancel();
            }
            this.isRunning = false;
        }
    }
}
