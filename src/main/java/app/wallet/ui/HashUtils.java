package app.wallet.ui;

/**
 * Combines hash values with the multiplier 31.
 */
public final class HashUtils {
    /**
     * The 31 multiplier matches the other hash codes in this package.
     */
    public static int combineHash(int result, int hash) {
        return androidx.compose.foundation.g_2.a(result, hash, 31);
    }
}
