/*
 * Exposes one boolean check whose meaning each implementing class decides.
 */
package app.shop;

public interface FragmentBackHandler {
    boolean isAvailable();
}
