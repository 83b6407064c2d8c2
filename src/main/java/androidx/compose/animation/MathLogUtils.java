/*
 * Small helpers for a scaled multiply-add and for a warning log.
 */
package androidx.compose.animation;

import androidx.media3.common.util.Log;

public final class MathLogUtils {
    public static float multiplyAddScale(float f, float f2, float f3, float f4) {
        return (f * f2 + f3) * f4;
    }

    /**
     * The tag comes last; for example, ("count=", 3, "Tag") logs "count=3" under Tag.
     */
    public static void logWarning(String str, int i, String str2) {
        Log.w(str2, new StringBuilder(str).append(i).toString());
    }
}
