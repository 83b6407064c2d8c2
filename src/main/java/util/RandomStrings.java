/*
 * Makes random strings from the characters a–z, A–Z and 0–9 using a shared SecureRandom. The
 * character set is built once, when the class loads, from inclusive char ranges.
 */
package util;

import androidx.annotation.NonNull;

import java.security.SecureRandom;

public final class RandomStrings {
    public static final String ALPHANUMERIC = androidx.camera.core.impl.b_2.a(
            androidx.camera.core.impl.b_2.a(charRange('a', 'z'), charRange('A', 'Z')), charRange('0', '9'));

    public static final SecureRandom RANDOM = new SecureRandom();

    @NonNull
    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < length; index++) {
            // Each position draws an index uniformly from the whole character set. A length of
            // zero or less gives an empty string.
            builder.append(ALPHANUMERIC.charAt(RANDOM.nextInt(ALPHANUMERIC.length())));
        }
        return builder.toString();
    }

    @NonNull
    public static String charRange(char from, char to) {
        StringBuilder builder = new StringBuilder();
        for (char ch = from; ch <= to; ch++) {
            builder.append(ch);
        }
        return builder.toString();
    }
}
