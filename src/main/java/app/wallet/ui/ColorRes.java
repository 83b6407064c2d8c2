/*
 * Copies colour resource ids into constants of a holder class. The private constructor keeps the
 * class from being instantiated, so it only serves as a namespace.
 */
package app.wallet.ui;

import com.torlanix.R;

/**
 * Colour resource ids of the wallet UI, by resource name.
 */
public final class ColorRes {
    public static final int black_100 = R.color.black_100;
    public static final int black_300 = R.color.black_300;
    public static final int black_400 = R.color.black_400;
    public static final int black_800 = R.color.black_800;
    public static final int default_blue = R.color.default_blue;
    public static final int neutral = R.color.neutral;

    private ColorRes() {
    }
}
