/*
 * Scales an int by numerator over denominator, multiplying first; for example, scale(7, 2, 3)
 * gives 14 / 3 = 4.
 */
package app.util;

public final class ProportionUtils {
    public static int scale(Integer valueToScale, int numerator, int denominator) {
        // A null value throws on unboxing, and a zero denominator throws ArithmeticException.
        return valueToScale * numerator / denominator;
    }
}
