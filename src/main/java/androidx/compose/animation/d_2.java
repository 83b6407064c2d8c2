/*
 * Appends true or false, then c, to sb and returns its whole text; sb keeps the additions.
 */
package androidx.compose.animation;

/** The app's toString endings (not Compose's): the flag, then the closing character. */
public final class d_2 {
    public static String a(StringBuilder sb, boolean value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }
}
