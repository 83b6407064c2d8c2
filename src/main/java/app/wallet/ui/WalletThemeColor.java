/*
 * Immutable triple of color ints, primary, minor and highlight, compared and hashed on all three.
 * The no-argument and int constructors read the primary, minor and highlight strings of a
 * WalletColorStrings built with 0 and convert each with Color.parseColor.
 */
package app.wallet.ui;

import android.graphics.Color;

import androidx.compose.runtime.internal.StabilityInferred;

import com.payments91app.sdk.wallet.WalletColorStrings;

/**
 * Theme colors used by the Wallet SDK UI.
 */
@StabilityInferred(parameters = 1)
public final class WalletThemeColor {
    public final int primaryColor;
    public final int minorColor;
    public final int highlightColor;

    public WalletThemeColor(int primaryColor, int minorColor, int highlightColor) {
        this.primaryColor = primaryColor;
        this.minorColor = minorColor;
        this.highlightColor = highlightColor;
    }

    public WalletThemeColor() {
        // Delegates with 0, though the int constructor gives the same colors for every argument.
        this(0);
    }

    // Builds the default colors; the argument is not used.
    public WalletThemeColor(int mask) {
        // A new WalletColorStrings(0) is made for each color; Color.parseColor throws
        // IllegalArgumentException if its string is not a recognized color.
        this(
                Color.parseColor(new WalletColorStrings(0).primary),
                Color.parseColor(new WalletColorStrings(0).minor),
                Color.parseColor(new WalletColorStrings(0).highlight)
        );
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WalletThemeColor)) {
            return false;
        }
        WalletThemeColor other = (WalletThemeColor) o;
        if (this.primaryColor != other.primaryColor) {
            return false;
        }
        if (minorColor != other.minorColor) {
            return false;
        }
        return highlightColor == other.highlightColor;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.primaryColor) * 31;
        // combineHash gets minorColor first and the running result second, and the hash of
        // highlightColor is added afterwards.
        int hash = HashUtils.combineHash(minorColor, result);
        return Integer.hashCode(highlightColor) + hash;
    }

    @Override
    public final String toString() {
        // The text uses the labels primary, minor and highlight instead of the field names.
        return androidx.activity.a_2.a(new StringBuilder("WalletThemeColor(primary=").append(primaryColor).append(", minor=")
                .append(minorColor).append(", highlight="), highlightColor, ')');
    }
}
