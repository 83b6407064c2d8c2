/*
 * XORs a long's two 32-bit halves, so 1L << 32 hashes to 1.
 */
package digest;

/** Hash of a 64-bit value, as Long.hashCode gives it. */
public final class LongHash {
    private LongHash() {
    }

    public static int hash(long value) {
        return Long.hashCode(value);
    }
}
