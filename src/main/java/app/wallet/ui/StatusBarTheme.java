/*
 * Immutable pair of a status bar color int and a light flag, with equality, hashing and text built
 * from both.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Holder for wallet status bar theming data.
 */
@StabilityInferred(parameters = 1)
public final class StatusBarTheme {
    public final int colorInt;
    public final boolean isLight;

    public StatusBarTheme(int colorInt, boolean isLight) {
        this.colorInt = colorInt;
        this.isLight = isLight;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StatusBarTheme)) {
            return false;
        }
        StatusBarTheme other = (StatusBarTheme) o;
        if (this.colorInt != other.colorInt) {
            return false;
        }
        // Both fields must match, so the same color with a different light flag is a different
        // theme.
        return isLight == other.isLight;
    }

    @Override
    public final int hashCode() {
        // Example: colorInt -1 with isLight false gives -1 * 31 + 1237 = 1206.
        int result = Integer.hashCode(colorInt) * 31;
        return Boolean.hashCode(isLight) + result;
    }

    @Override
    public final String toString() {
        // The text begins with WalletStatusBarTheme(colorInt=, not the class name, so searches of
        // the output need that prefix.
        return androidx.compose.animation.d_2.a(new StringBuilder("WalletStatusBarTheme(colorInt=").append(colorInt)
                .append(", isLight="), isLight, ')');
    }
}
