/*
 * Appends a map and then a character to a shared builder.
 */
package androidx.compose.animation;

import java.util.Map;

public final class StringBuilderUtils {
    /**
     * The map is added as its string form, and the caller's builder keeps the appended text.
     */
    public static String appendMapAndChar(StringBuilder sb, Map map, char c) {
        sb.append(map);
        sb.append(c);
        return sb.toString();
    }
}
