/*
 * Copies AnimRes.none_anim under this class's name.
 */
package app.handlers;

/** The app's still animation, under the name the coupon routes use (AnimRes'). */
public final class AnimationRes {
    public static final int none_anim = AnimRes.none_anim;
}
