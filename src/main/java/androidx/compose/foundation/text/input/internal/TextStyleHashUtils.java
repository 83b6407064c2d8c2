/*
 * Combines a text style's hash with an offset and a multiplier, wrapping on int overflow.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.text.TextStyle;

public final class TextStyleHashUtils {
    public static int combineTextStyleHash(TextStyle textStyle, int i, int i2) {
        return (textStyle.hashCode() + i) * i2;
    }
}
