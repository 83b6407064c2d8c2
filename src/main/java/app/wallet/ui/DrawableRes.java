/*
 * Copies two drawable resource ids into constants of a holder class that can't be instantiated.
 */
package app.wallet.ui;

import com.torlanix.R;

/**
 * Drawable resource ids of the wallet UI, by resource name.
 */
public final class DrawableRes {
    public static final int icon_common_close = R.drawable.icon_common_close;
    public static final int member_card_default = R.drawable.member_card_default;

    private DrawableRes() {
    }
}
