package app.handlers;

/**
 * Mutable flag shared between its setters and ClearFlagRunnable.
 */
public final class FlagHolder {

    public boolean flag;
}
