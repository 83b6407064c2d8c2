/*
 * Resets the given FlagHolder's flag to false each time it runs.
 */
package app.handlers;

public final class ClearFlagRunnable implements Runnable {

    public final FlagHolder holder;

    public ClearFlagRunnable(FlagHolder flagHolder) {
        this.holder = flagHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.holder.flag = false;
    }
}
