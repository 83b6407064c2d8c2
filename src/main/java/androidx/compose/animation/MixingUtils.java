/*
 * Helpers that mix ints by rotating them and that append to a builder.
 */
package androidx.compose.animation;

public final class MixingUtils {
    /**
     * For example, (1,2,3,4,5) sums to 6, rotates left by 4 to 96, then adds 5 to give 101.
     */
    public static int rotateLeftAndAdd(int i, int i2, int i3, int i4, int i5) {
        return Integer.rotateLeft(i + i2 + i3, i4) + i5;
    }

    /**
     * Mutates the caller's builder and returns its whole contents.
     */
    public static String appendFloatAndChar(StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }
}
