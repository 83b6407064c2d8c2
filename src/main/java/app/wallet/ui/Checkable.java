/*
 * Declares one validity check; the type parameter T appears in no method.
 */
package app.wallet.ui;

public interface Checkable<T> {
    boolean isValid();
}
