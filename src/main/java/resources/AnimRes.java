/*
 * Forwards app.handlers.AnimRes.enter_bottom instead of reading R directly.
 */
package resources;

/** The coupon screens' animations, by resource name (app.handlers.AnimRes'). */
public final class AnimRes {
    public static final int enter_bottom = app.handlers.AnimRes.enter_bottom;
}
