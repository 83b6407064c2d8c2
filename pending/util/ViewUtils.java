/*
 * Two UI helpers. One wraps a Compose Modifier with a solid background whose corners are rounded
 * by a radius in dp. The other converts dp to whole pixels.
 */
package util;

import android.content.Context;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

public final class ViewUtils {
    public static Modifier roundedBackground(float radius, Modifier modifier, long color) {
        return BackgroundKt.background_bw27NRU(modifier, color,
                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(radius)));
    }

    public static int dpToPx(float dp, Context context) {
        // Adding 0.5 before the int cast truncates rounds to the nearest pixel for non-negative
        // input. For example, density 2.75 and 10 dp give 27.5 + 0.5 = 28.
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }
}
