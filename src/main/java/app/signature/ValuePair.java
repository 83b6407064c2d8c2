/*
 * Stores one BigInteger after checking that two companion arrays each hold exactly two non-null
 * BigIntegers; value is the only field kept.
 */
package app.signature;

import java.math.BigInteger;

public final class ValuePair {

    public final BigInteger value;

    public ValuePair(BigInteger value, BigInteger[] v1, BigInteger[] v2) {
        requirePair(v1, "v1");
        requirePair(v2, "v2");
        this.value = value;
        BigInteger v1First = v1[0];
        BigInteger v1Second = v1[1];
        BigInteger v2First = v2[0];
        BigInteger v2Second = v2[1];
    }

    /**
     * Throws IllegalArgumentException naming the argument when the length is not 2 or either entry
     * is null; a null array fails earlier with NullPointerException.
     */
    public static void requirePair(BigInteger[] bigIntegerArr, String str) {
        if (bigIntegerArr.length != 2 || bigIntegerArr[0] == null || bigIntegerArr[1] == null) {
            throw new IllegalArgumentException("'" + str + "' must consist of exactly 2 (non-null) values");
        }
    }
}
