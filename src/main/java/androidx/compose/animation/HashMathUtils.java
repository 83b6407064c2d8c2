/*
 * Hash helpers that add an offset to a base hash and then multiply by a factor, with overflow
 * wrapping.
 */
package androidx.compose.animation;

import digest.LongHash;

public final class HashMathUtils {
    /**
     * For example, true, 0 and 31 give 1231 * 31 = 38161.
     */
    public static int combineBooleanHash(boolean z, int i, int i2) {
        return (Boolean.hashCode(z) + i) * i2;
    }

    public static long combineLongHash(long j, long j2, long j3) {
        return (LongHash.hash(j) + j2) * j3;
    }
}
